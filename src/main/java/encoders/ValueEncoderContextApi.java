package encoders;

import java.io.IOException;

/** Takes the single value of a field being encoded. */
public interface ValueEncoderContextApi {
    ValueEncoderContextApi add(String value) throws IOException;

    ValueEncoderContextApi add(boolean value) throws IOException;
}
