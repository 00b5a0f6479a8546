// Stand-in for Google Mobile Ads: hands unconfirmed click events to the app's listener.
package ads.mediation.bridge;

public final class UnconfirmedClickListenerWrapper extends UnconfirmedClickStub {
    public final Listener listener;

    public UnconfirmedClickListenerWrapper(Listener listener) {
        super("ads.mediation.bridge.UnconfirmedClickListenerWrapper");
        this.listener = listener;
    }

    public interface Listener {
        void onUnconfirmedClickReceived(String url);

        void onUnconfirmedClickCancelled();
    }
}
