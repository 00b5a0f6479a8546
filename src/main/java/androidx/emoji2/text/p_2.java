/*
 * Walk callback that stops at the first emoji whose text equals h and changes that glyph's flags.
 */
package androidx.emoji2.text;

import android.text.TextUtils;

/** Walk callback that marks the emoji spelling h as excluded and stops there. */
public class p_2 implements EmojiWalkCallback {
    public final String h;

    public p_2(String h) {
        this.h = h;
    }

    @Override
    public boolean a(CharSequence text, int start, int end, EmojiGlyph metadata) {
        // Compares content, so any CharSequence with the same chars as h matches.
        if (TextUtils.equals(text.subSequence(start, end), h)) {
            // Sets the 4 bit of c and keeps its other bits.
            metadata.c |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
