package encoders;

import java.io.IOException;

/** Encodes a value into an encoder context. */
public interface ValueEncoder<T> {
    void encode(T value, Object context) throws IOException;
}
