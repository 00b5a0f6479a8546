package protobuf.encoding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a field with its protocol buffers tag; {@link ProtobufTag} holds the tag. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
}
