package protobuf.encoding;

/** Defines Integer field encoding configuration. */
@SuppressWarnings("ImmutableEnumChecker")
public enum IntEncoding{
    /**
     * ProtobufTag always reports DEFAULT.
     */
    DEFAULT,
    SIGNED,
    FIXED,
}
