// Stand-in for Firebase telemetry upload's encoders: encodes a value into an encoder context.
package encoders;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(T value, Object context) throws IOException;
}
