package app.results;

/** The helper a layout creates for its drawables, when it needs one. */
public abstract class SyncResult {
}
