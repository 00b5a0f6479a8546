package androidx.emoji2.text;

import java.nio.ByteBuffer;

import flatbuffer.Table;

/**
 * Matcher state over the codepoint trie: a is 1 when idle and 2 inside a sequence, c the node
 * reached, d the node of the last match, e the last codepoint, f the sequence length so far.
 */
public class q_2 {
    private final t_2 root;
    public int a = 1;
    public t_2 c;
    public t_2 d;
    public int e;
    public int f;

    public q_2(t_2 root) {
        this.root = root;
        this.c = root;
    }

    /** Back to idle at the root. */
    public int a() {
        a = 1;
        c = root;
        f = 0;
        return 1;
    }

    /** Whether a single-codepoint match shows as emoji: its style says so or FE0F followed it. */
    public boolean b() {
        Table table = c.b.b();
        int offset = table.offset(6);
        boolean emojiStyle = offset != 0 && ((ByteBuffer) table.buffer).get(table.position + offset) != 0;
        return emojiStyle || e == 0xFE0F;
    }
}
