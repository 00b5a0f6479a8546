/*
 * Writes values in protocol buffers wire format to an output stream, choosing the wire type from
 * the runtime type. encodeValue dispatches over strings, collections, maps, numbers, booleans,
 * byte arrays, registered object and value encoders, and enums, with the fallback encoder as the
 * last resort. Nested messages go through encodeLengthDelimited, which temporarily swaps the
 * shared output field for a CountingOutputStream to measure a message before writing it.
 * ValueEncoderContext is bound to this instance and writes to the same output.
 */
package protobuf.encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoders.DataEncoder;
import encoders.EncodingError;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import json.writer.MapEntryEncoder;
import enums.EnumValued;

/**
 * Encodes objects in the protocol buffers wire format.
 * <p>
 * Note: output from this encoder is not thread safe.
 */
public final class ProtobufDataEncoder implements DataEncoder {
    /**
     * Looked up by the exact runtime class of a value, so subclasses of a registered class do not
     * match.
     */
    public final HashMap<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final HashMap<Class<?>, ValueEncoder<?>>  valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * Not final: encodeLengthDelimited replaces it while measuring and restores it afterwards.
     */
    public OutputStream output;

    public final ValueEncoderContext valueEncoderContext = new ValueEncoderContext(this);

    public ProtobufDataEncoder(
            ByteArrayOutputStream stream,
            HashMap<Class<?>, ObjectEncoder<?>> objectEncoders,
            HashMap<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder){
        this.output = stream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @SuppressWarnings("CharsetObjectCanBeUsed")
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final void encodeValue(
            FieldDescriptor field,
            Object  obj,
            boolean skipDefault) throws IOException{
        // Null values write nothing, even when skipDefault is false.
        if (obj == null){ // Pass
        } else if (obj instanceof CharSequence) {
            String value = obj.toString();
            if (skipDefault && value.length() == 0) { // Pass
            } else {
                // Wire type 2 is length-delimited: for tag 1 the key byte is (1 << 3) | 2 = 0x0A,
                // followed by the UTF-8 byte length and the bytes.
                int tag = getTag(field);
                // write tag
                writeVarint32((tag << 3) | 2);

                byte[] bytes = value.getBytes(UTF_8);

                writeVarint32(bytes.length);
                output.write(bytes);
            }
        } else if (obj instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>) obj;
            // Each element is written as its own field with the same tag and skipDefault false, so
            // empty strings or zero numbers inside a collection are still written.
            for (Object object : collection) {
                encodeValue(field, object, false);
            }
        } else if (obj instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) obj;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Each entry goes through encodeLengthDelimited with defaultIntEncoder and is
                // written even if it encodes to zero bytes.
                encodeLengthDelimited(
                        defaultIntEncoder,
                        field,
                        entry,
                        false);
            }
        } else if (obj instanceof Double) {
            double value = (Double) obj;
            // -0.0 == 0 is true, so negative zero is also skipped as a default.
            if (skipDefault && value == 0) { // Pass
            } else {
                // Wire type 1 marks a fixed 64-bit value, written as 8 little-endian bytes.
                int tag = getTag(field);
                // write tag
                writeVarint32((tag << 3) | 1);

                // write fixed64
                double d = value;
                byte[] bytes =
                        ByteBuffer.allocate(8)
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .putDouble(d)
                                .array();
                output.write(bytes);
            }
        } else if (obj instanceof Float) {
            float value = (Float) obj;
            if (skipDefault && value == 0) { // Pass
            } else {
                // Wire type 5 marks a fixed 32-bit value: 4 little-endian bytes follow.
                int tag = getTag(field);
                // write tag
                writeVarint32((tag << 3) | 5);

                // write fixed32
                byte[] bytes =
                        ByteBuffer.allocate(4)
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .putFloat(value)
                                .array();
                output.write(bytes);
            }
        } else if (obj instanceof Number) {
            // Any other Number, such as Integer, Long, Short or Byte, is widened to long and
            // written as a wire type 0 varint. A negative value takes ten bytes because
            // writeVarint64 shifts without sign.
            long value = ((Number) obj).longValue();
            if (skipDefault && value == 0L) { // Pass
            } else {
                Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
                if (annotation == null) {
                    throw new EncodingError("Field has no @Protobuf config");
                }
                // write tag
                writeVarint32(((ProtobufTag) annotation).tag << 3);

                // write value
                writeVarint64(value);
            }
        } else if (obj instanceof Boolean) {
            boolean value = (Boolean) obj;
            // Booleans become varint 1 or 0, so false is skipped when skipDefault is true.
            writeIntField(field, value ? 1 : 0, skipDefault);
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) { // Pass
            } else {
                int tag = getTag(field);
                // write tag
                writeVarint32((tag << 3) | 2);

                writeVarint32(bytes.length);
                output.write(bytes);
            }
        } else if (objectEncoders.get(obj.getClass()) != null) {
            @SuppressWarnings("unchecked")
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
            encodeLengthDelimited(encoder, field, obj, skipDefault);
        } else if (valueEncoders.get(obj.getClass()) != null) {

            @SuppressWarnings("unchecked")
            ValueEncoder<Object> encoder = (ValueEncoder<Object>) valueEncoders.get(obj.getClass());
            // Clearing valueEncoded allows exactly one add call on the context for this value; a
            // second call throws.
            valueEncoderContext.valueEncoded = false;
            valueEncoderContext.fieldDescriptor = field;
            valueEncoderContext.skipDefault = skipDefault;
            encoder.encode(obj, valueEncoderContext);
        } else if (obj instanceof EnumValued) {
            // Enums are always written with skipDefault true, so number 0 or ordinal 0 is never
            // written, whatever the caller passed.
            writeIntField(field, ((EnumValued) obj).number, true);
        } else if (obj instanceof Enum) {
            writeIntField(field, ((Enum<?>) obj).ordinal(), true);
        } else {
            encodeLengthDelimited(fallbackEncoder, field, obj, skipDefault);
        }
    }

    public final void encodeLengthDelimited(
            ObjectEncoder encoder,
            FieldDescriptor field,
            Object value,
            boolean skipDefault)
            throws IOException {

        // write total length
        long length;

        // First pass: encode into a CountingOutputStream only to learn the byte length, since the
        // length prefix must come before the body.
        try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
            OutputStream realOutput = output;
            output = countingOutputStream;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored in finally so that an exception during measuring does not leave output
                // pointing at the counter.
                output = realOutput;
            }
            length = countingOutputStream.count;
        }

        // An empty nested message is dropped entirely when skipDefault is set.
        if (skipDefault && length == 0) {
            return;
        }

        int tag = getTag(field);
        // write tag
        writeVarint32((tag << 3) | 2);

        // After the length prefix, the value is encoded again for real, so the encoder must write
        // the same bytes both times. Each nesting level doubles the calls, so a value three levels
        // deep is encoded 8 times.
        writeVarint64(length);
        // write value
        encoder.encode(value, this);
    }

    /**
     * Reads the ProtobufTag stored under the Protobuf key in the field's properties; a field
     * without it raises EncodingError.
     */
    public static int getTag(FieldDescriptor field) {
        Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);

        if (annotation == null) {
            throw new EncodingError("Field has no @Protobuf config");
        }
        return ((ProtobufTag) annotation).tag;
    }

    /**
     * Writes wire type 0: the key is tag << 3, followed by the int as a varint. Negative ints take
     * five bytes, since writeVarint32 shifts without sign.
     */
    public final void writeIntField(FieldDescriptor field, int zigzaggedValue, boolean skipDefault)
            throws IOException {
        if (skipDefault && zigzaggedValue == 0) {
            return;
        }
        Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingError("Field has no @Protobuf config");
        }

        // write tag
        writeVarint32(((ProtobufTag) annotation).tag << 3);
        // write value
        writeVarint32(zigzaggedValue);
    }

    @Override
    public DataEncoder add(FieldDescriptor field, Object value) throws IOException {
        encodeValue(field, value, true);
        return this;
    }

    @Override
    public DataEncoder add(FieldDescriptor field, long value) throws IOException {
        // Same encoding as the Number branch of encodeValue, except that zero is always skipped.
        if (value == 0L) { // Pass
        } else {
            Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
            if (annotation == null) {
                throw new EncodingError("Field has no @Protobuf config");
            }
            // write tag
            writeVarint32(((ProtobufTag) annotation).tag << 3);

            // write value
            writeVarint64(value);
        }
        return this;
    }

    // Variable length encoded (Varint)
    public final void writeVarint32(int value) throws IOException {
        while (true) {
            // Emits 7 bits per byte, lowest group first, setting 0x80 on all but the last byte:
            // 300 becomes 0xAC then 0x02.
            if ((value & ~0x7F) == 0) {
                output.write(value & 0x7F);
                return;
            } else {
                output.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    // Variable length encoded (Varint)
    public final void writeVarint64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                output.write((int) value & 0x7F);
                return;
            } else {
                output.write(((int) value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }
    /**
     * Fixed descriptors with tags 1 and 2, shared as static constants; their property maps are
     * unmodifiable.
     */
    public static final FieldDescriptor keyDescriptor =
            new FieldDescriptor(
                    "key",
                    Collections.<Class<?>, Object>unmodifiableMap(
                            new HashMap<Class<?>, Object>() {
                                {
                                    put(Protobuf.class, new
                                            ProtobufTag(1));
                                }
                            }));
    public static final FieldDescriptor valueDescriptor =
            new FieldDescriptor(
                    "value",
                    Collections.<Class<?>, Object>unmodifiableMap(
                            new HashMap<Class<?>, Object>() {
                                {
                                    put(Protobuf.class, new
                                            ProtobufTag(2));
                                }
                            }));
    /**
     * Passed to encodeLengthDelimited for each map entry in encodeValue.
     */
    public static final MapEntryEncoder defaultIntEncoder = new MapEntryEncoder(1);
}
