package format;

/** Option item kept by a dialog delegate. */
public class FormatOption {
}
