/*
 * Lets a value encoder emit exactly one value for the field that ProtobufDataEncoder set on it
 * before the call. encodeValue fills in fieldDescriptor and skipDefault and clears valueEncoded.
 * Each add method then writes through that encoder with those settings.
 */
package protobuf.encoding;

import java.io.IOException;

import encoders.EncodingError;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContextApi;

public final class ValueEncoderContext implements ValueEncoderContextApi {
    public boolean valueEncoded = false;

    public FieldDescriptor fieldDescriptor;
    public boolean skipDefault = false;

    public final ProtobufDataEncoder encoder;

    public ValueEncoderContext(ProtobufDataEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public ValueEncoderContextApi add(String value) throws IOException {
        if (valueEncoded) // Only a single value may be encoded per field.
            throw new EncodingError(
                    "Cannot encode a second value in the ValueEncoderContext");
        valueEncoded = true;
        // A string goes through encodeValue, so it is length-delimited and skipped when empty if
        // skipDefault is set.
        encoder.encodeValue(fieldDescriptor, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContextApi add(boolean value) throws IOException {
        if (valueEncoded)  // Only a single value may be encoded per field.
            throw new EncodingError(
                    "Cannot encode a second value in the ValueEncoderContext");
        valueEncoded = true;
        // Booleans are written as a varint field holding 1 or 0.
        encoder.writeIntField(fieldDescriptor,  value ? 1: 0, skipDefault);
        return this;
    }
}
