// Stand-in for Google Mobile Ads: the activity tracker that receives activity lifecycle events.
package app.lifecycle;

public interface ActivityEventDispatcher {
    void dispatch(Object event);
}
