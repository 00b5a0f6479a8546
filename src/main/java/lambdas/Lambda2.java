package lambdas;

/** A function of two arguments. */
public interface Lambda2 {
    Object invoke(Object first, Object second);
}
