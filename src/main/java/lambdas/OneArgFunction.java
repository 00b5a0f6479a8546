/*
 * Untyped contract for a one-argument callback; the argument and the result are plain Objects.
 */
package lambdas;

/** A function of one argument. */
public interface OneArgFunction {
    Object invoke(Object value);
}
