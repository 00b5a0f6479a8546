/*
 * Holds a small paint for measuring glyphs, plus a builder for each thread.
 */
package androidx.emoji2.text;

import android.text.TextPaint;

/** Paint and per-thread text buffer used to test whether the font draws a sequence. */
public class GlyphCheckPaint {
    /**
     * Each thread gets its own builder, which is null until that thread sets one.
     */
    public static final ThreadLocal<StringBuilder> textBuffer = new ThreadLocal<>();
    public final TextPaint paint = new TextPaint();

    public GlyphCheckPaint() {
        paint.setTextSize(10);
    }
}
