/*
 * Supplies a Protobuf annotation instance that carries only a tag number, so field descriptors can
 * be built in code. The encoder casts the stored Protobuf value to this class to read tag.
 */
package protobuf.encoding;

import java.lang.annotation.Annotation;

/** Implementation of the {@link Protobuf} annotation holding a field tag. */
public final class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTag)) {
            return false;
        }
        ProtobufTag other = (ProtobufTag) obj;
        // Equality depends only on tag: two instances with the same tag are equal.
        return this.tag == other.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
    }

    @Override
    public int hashCode() {
        return (0xde0d66 ^ tag) + ((IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e));
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag="
                + tag
                + "intEncoding="
                + IntEncoding.DEFAULT
                + ")";
    }
}
