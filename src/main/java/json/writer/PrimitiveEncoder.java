/*
 * Writes an object as one bare JSON value. Kind 0 casts it to String, and every other kind unboxes
 * a Boolean, so a value of the wrong type throws ClassCastException.
 */
package json.writer;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueEncoderContextApi;

public final class PrimitiveEncoder
        implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(final int iValue) {
        this.kind = iValue;
    }

    @Override
    public final void encode(final Object objA, final Object objB)
            throws IOException {
        switch (kind) {
            case 0:
                ((ValueEncoderContextApi) objB).add((String) objA);
                return;
            default:
                ((ValueEncoderContextApi) objB).add(((Boolean) objA).booleanValue());
                return;
        }
    }
}
