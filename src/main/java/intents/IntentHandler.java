/*
 * Implementations act on each intent passed to handle, and nothing is returned.
 */
package intents;

import android.content.Intent;

/** Receives the intents of a broadcast receiver. */
public interface IntentHandler {
    void handle(Intent intent);
}
