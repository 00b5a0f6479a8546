// Stand-in for Firebase telemetry upload's encoders: takes the single value of a field being encoded.
package encoders;

import java.io.IOException;

public interface ValueEncoderContextApi {
    ValueEncoderContextApi add(String value) throws IOException;

    ValueEncoderContextApi add(boolean value) throws IOException;
}
