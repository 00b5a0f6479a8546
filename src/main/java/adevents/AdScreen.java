package adevents;

/** A screen that can show ads and the consent form (implemented by the ad activities). */
public interface AdScreen {
}
