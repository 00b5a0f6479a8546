package app.core;

/** Host of a CompatDelegate (the dialog it works for). */
public interface CompatCallback {
}
