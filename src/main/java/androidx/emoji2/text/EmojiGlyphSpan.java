/*
 * Replacement span that sizes one emoji from its metadata table. It draws the emoji as two chars
 * of the repo's char array in the repo's typeface, keeping the line's font metrics.
 */
package androidx.emoji2.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

import flatbuffer.Table;

/** Span that draws one emoji from its repo's typeface, scaled to the text's font height. */
public class EmojiGlyphSpan extends ReplacementSpan {
    public final EmojiGlyph metadata;

    public EmojiGlyphSpan(EmojiGlyph metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        Table table = metadata.table();
        // Scales by the font: with ascent -40 and descent 10 the font is 50 high. If field 14
        // holds 100, the ratio is 0.5, so a field 12 value of 120 returns a width of 60.
        float ratio = Math.abs(metrics.descent - metrics.ascent) / (float) shortField(table, 14);
        // fm is null when only the width is wanted. When it is given, it gets the paint's own
        // metrics, so the emoji does not change the line height.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return (int) (shortField(table, 12) * ratio);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        Typeface previous = paint.getTypeface();
        paint.setTypeface((Typeface) metadata.repo.queued);
        // Each emoji takes two chars in the array, so glyph 5 starts at char 10.
        canvas.drawText((char[]) metadata.repo.handler, metadata.index * 2, 2, x, y, paint);
        // Restores the caller's typeface because the paint is shared with the surrounding text.
        paint.setTypeface(previous);
    }

    private static short shortField(Table table, int field) {
        int offset = table.offset(field);
        // An absent field reads as 0.
        return offset == 0 ? 0 : ((ByteBuffer) table.buffer).getShort(table.position + offset);
    }
}
