/*
 * Arguments are evaluated left to right, so the buffer is little-endian before its first int is
 * read. That int, the root offset, is added to the position to locate the root table.
 */
package metadata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import flatbuffer.Table;

/** Root table of an emoji metadata flatbuffer. */
public final class MetadataReader extends Table {
    public MetadataReader(ByteBuffer buffer) {
        super(buffer.order(ByteOrder.LITTLE_ENDIAN), buffer.getInt(buffer.position()) + buffer.position());
    }
}
