package picker;

/** Listener type of the alternate colour picker of a colour preference. */
public interface AltColorCallback {
}
