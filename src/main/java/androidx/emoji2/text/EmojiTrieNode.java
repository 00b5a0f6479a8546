/*
 * Builds a trie of emoji keyed by codepoint, one node per codepoint, with the glyph stored on the
 * node reached by its last codepoint. Sequences that share a prefix share nodes, so a lookup can
 * walk the text one codepoint at a time.
 */
package androidx.emoji2.text;

import android.util.SparseArray;

import java.nio.ByteBuffer;

import flatbuffer.Table;

/** Node of the emoji codepoint trie: children leads on by codepoint, glyph is the emoji that ends here. */
public class EmojiTrieNode {
    public final SparseArray<EmojiTrieNode> children;
    public EmojiGlyph glyph;

    public EmojiTrieNode(int size) {
        children = new SparseArray<>(size);
    }

    /** Adds the emoji under its codepoints from start to end. */
    public void put(EmojiGlyph data, int start, int end) {
        int codepoint = codepointAt(data, start);
        EmojiTrieNode node = children.get(codepoint);
        if (node == null) {
            node = new EmojiTrieNode(1);
            children.put(codepoint, node);
        }
        // end is inclusive: a call with start equal to end stores the glyph on the child for that
        // last codepoint.
        if (end > start) {
            node.put(data, start + 1, end);
        } else {
            node.glyph = data;
        }
    }

    private static int codepointAt(EmojiGlyph data, int index) {
        Table table = data.table();
        ByteBuffer bb = (ByteBuffer) table.buffer;
        int field = table.position + table.offset(16);
        // Follows the field's stored relative offset to its int vector, skips the four-byte length
        // prefix and reads element index.
        return bb.getInt(field + bb.getInt(field) + 4 + index * 4);
    }
}
