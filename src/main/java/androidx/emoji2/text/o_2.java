package androidx.emoji2.text;

/** Receives each emoji found while a text is walked, and gives the walk's result at the end. */
public interface o_2 {
    /** Returns false to stop the walk. */
    boolean a(CharSequence text, int start, int end, w_2 metadata);

    Object getResult();
}
