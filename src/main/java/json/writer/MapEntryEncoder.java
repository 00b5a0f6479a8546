/*
 * Encodes a Map.Entry as two fields named by ProtobufDataEncoder's key and value descriptors when
 * kind is 1. Any other kind throws an EncodingError naming the object's class. JsonObjectWriter
 * uses it as the fallback encoder.
 */
package json.writer;

import java.io.IOException;
import java.util.Map;

import protobuf.encoding.ProtobufDataEncoder;

import encoders.DataEncoder;
import encoders.EncodingError;
import encoders.ObjectEncoder;

public final class MapEntryEncoder
        implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(final int iValue) {
        this.kind = iValue;
    }

    @Override
    public final void encode(final Object objA, final Object objB)
            throws IOException {
        switch (kind) {
            case 1:
                final Map.Entry entry = (Map.Entry) objA;
                final DataEncoder dataEncoder = (DataEncoder) objB;
                // In JsonObjectWriter, both calls go through writeField, so a null value follows
                // that writer's ignoreNullValues rule.
                dataEncoder.add(ProtobufDataEncoder.keyDescriptor,
                        entry.getKey());
                dataEncoder.add(ProtobufDataEncoder.valueDescriptor,
                        entry.getValue());
                return;
            default:
                Class mapClass = objA.getClass();
                throw new EncodingError("Couldn't find encoder for type "
                        + mapClass.getCanonicalName());
        }
    }
}
