/*
 * Untyped contract for a two-argument callback; both arguments and the result are plain Objects.
 */
package lambdas;

/** A function of two arguments. */
public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
