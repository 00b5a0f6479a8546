package encoders;

/** Encodes an object as its fields, into a {@link DataEncoder}. */
public interface ObjectEncoder<T> extends ValueEncoder<T> {
}
