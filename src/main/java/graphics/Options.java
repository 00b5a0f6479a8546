package graphics;

/** Display options handed to a bar or decor view. */
public class Options {
}
