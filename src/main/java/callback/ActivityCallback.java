package callback;

/** Callback of an activity result started by a fragment. */
public interface ActivityCallback {
}
