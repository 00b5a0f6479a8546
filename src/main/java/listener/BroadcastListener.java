/*
 * Callback contract with no arguments; it carries no broadcast data to the listener.
 */
package listener;

/** Notified when a registered broadcast arrives. */
public interface BroadcastListener {
    void onBroadcast();
}
