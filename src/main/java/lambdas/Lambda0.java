package lambdas;

/** A function of no argument. */
public interface Lambda0 {
    Object invoke();
}
