package lambdas;

/** A function of one argument. */
public interface Lambda1 {
    Object invoke(Object value);
}
