// Stand-in for Play Billing: told when a batch of billing callbacks is done.
package callbacks;

public interface CompletionCallback {
    void onComplete();
}
