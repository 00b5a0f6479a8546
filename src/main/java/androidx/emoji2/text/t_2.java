package androidx.emoji2.text;

import android.util.SparseArray;

import java.nio.ByteBuffer;

import flatbuffer.Table;

/** Node of the emoji codepoint trie: a leads on by codepoint, b is the emoji that ends here. */
public class t_2 {
    public final SparseArray<t_2> a;
    public w_2 b;

    public t_2(int size) {
        a = new SparseArray<>(size);
    }

    /** Adds the emoji under its codepoints from start to end. */
    public void a(w_2 data, int start, int end) {
        int codepoint = codepointAt(data, start);
        t_2 node = a.get(codepoint);
        if (node == null) {
            node = new t_2(1);
            a.put(codepoint, node);
        }
        if (end > start) {
            node.a(data, start + 1, end);
        } else {
            node.b = data;
        }
    }

    private static int codepointAt(w_2 data, int index) {
        Table table = data.b();
        ByteBuffer bb = (ByteBuffer) table.buffer;
        int field = table.position + table.offset(16);
        return bb.getInt(field + bb.getInt(field) + 4 + index * 4);
    }
}
