package protobuf.encoding;

import config.EncoderConfig;
import json.writer.MapEntryEncoder;

/**
 * Holds the default encoder of the encoder configuration.
 */
public abstract class ProtobufEncoderDefaults implements EncoderConfig {
    /**
     * One shared instance, built with argument 2. The encoder's own defaultIntEncoder uses 1.
     */
    public static final MapEntryEncoder defaultEncoder = new MapEntryEncoder(2);
}
