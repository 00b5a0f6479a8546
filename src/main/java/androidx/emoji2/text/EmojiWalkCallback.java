/*
 * Callback that a text walk calls for each emoji match, and whose result is read once the walk
 * ends.
 */
package androidx.emoji2.text;

/** Receives each emoji found while a text is walked, and gives the walk's result at the end. */
public interface EmojiWalkCallback {
    /** Returns false to stop the walk. */
    boolean a(CharSequence text, int start, int end, EmojiGlyph metadata);

    Object getResult();
}
