/*
 * Holds the position of a walk through an emoji codepoint trie. reset returns the walk to idle at
 * the root. showsAsEmoji decides, for a match of a single codepoint, whether it renders as emoji
 * by reading a flag from the glyph's metadata table.
 */
package androidx.emoji2.text;

import java.nio.ByteBuffer;

import flatbuffer.Table;

/**
 * Matcher state over the codepoint trie: state is 1 when idle and 2 inside a sequence, current
 * the node reached, lastMatch the node of the last match, lastCodepoint the last codepoint,
 * length the sequence length so far.
 */
public class CodepointMatcher {
    private final EmojiTrieNode root;
    public int state = 1;
    public EmojiTrieNode current;
    public EmojiTrieNode lastMatch;
    public int lastCodepoint;
    public int length;

    public CodepointMatcher(EmojiTrieNode root) {
        this.root = root;
        this.current = root;
    }

    /** Back to idle at the root. */
    public int reset() {
        // Returns the idle state value so a caller can reset and report the state in one step.
        // lastMatch and lastCodepoint are left as they were.
        state = 1;
        current = root;
        length = 0;
        return 1;
    }

    /** Whether a single-codepoint match shows as emoji: its style says so or FE0F followed it. */
    public boolean showsAsEmoji() {
        Table table = current.glyph.table();
        // FlatBuffers gives 0 for a field absent from the table, which counts as false. A present
        // byte counts as true when it is non-zero.
        int offset = table.offset(6);
        boolean emojiStyle = offset != 0 && ((ByteBuffer) table.buffer).get(table.position + offset) != 0;
        // U+FE0F is the Unicode variation selector that asks for emoji presentation.
        return emojiStyle || lastCodepoint == 0xFE0F;
    }
}
