/*
 * Points at one emoji's entry in a repo's FlatBuffers metadata by its index, and builds a Table
 * for that entry on each call to table().
 */
package androidx.emoji2.text;

import java.nio.ByteBuffer;

import app.work.TypefaceMetadata;
import flatbuffer.Table;
import metadata.MetadataReader;

/** One emoji of a metadata repo; c caches flags (low two bits: glyph check result, bit 4: excluded). */
public class EmojiGlyph {
    public final TypefaceMetadata repo;
    public final int index;
    /**
     * volatile, so flag updates made on one thread are seen by others.
     */
    public volatile int c;

    public EmojiGlyph(TypefaceMetadata repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The entry's table in the repo's metadata list (field 6 of the root). */
    public Table table() {
        MetadataReader reader = (MetadataReader) repo.database;
        ByteBuffer bb = (ByteBuffer) reader.buffer;
        int field = reader.position + reader.offset(6);
        // Standard FlatBuffers vector access: field holds a relative offset to the vector, whose
        // first 4 bytes are its length, followed by 4-byte relative offsets. With field at 100, a
        // stored offset of 20 and index 3, the element sits at 100+20+4+12 = 136, and the table at
        // 136 plus the int stored there.
        int element = field + bb.getInt(field) + 4 + index * 4;
        return new Table(bb, element + bb.getInt(element));
    }
}
