package androidx.emoji2.text;

import android.text.TextPaint;

/** Paint and per-thread text buffer used to test whether the font draws a sequence. */
public class d_2 {
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();
    public final TextPaint a = new TextPaint();

    public d_2() {
        a.setTextSize(10);
    }
}
