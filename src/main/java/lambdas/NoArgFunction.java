/*
 * Untyped contract for a no-argument callback; callers cast the returned Object.
 */
package lambdas;

/** A function of no argument. */
public interface NoArgFunction {
    Object invoke();
}
