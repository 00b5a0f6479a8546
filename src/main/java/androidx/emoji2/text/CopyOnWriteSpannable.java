/*
 * Wraps a Spannable and forwards every read to it. The first setSpan or removeSpan checks whether
 * the wrapped text is a PrecomputedText on API 28 or later. If so, it swaps in a SpannableString
 * copy, so span changes land on the copy and later reads see the copy too.
 */
package androidx.emoji2.text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;

/** Spannable that writes spans through to the text it wraps, copying precomputed text on the first write. */
public class CopyOnWriteSpannable implements Spannable {
    private Spannable delegate;
    /**
     * Set by the first write, so the check and the copy happen at most once.
     */
    private boolean safeToWrite;

    public CopyOnWriteSpannable(Spannable delegate) {
        this.delegate = delegate;
    }

    private void ensureSafeWrites() {
        // PrecomputedText exists only from API 28, so the instanceof test is guarded by the
        // version check.
        if (!safeToWrite && Build.VERSION.SDK_INT >= 28 && delegate instanceof PrecomputedText) {
            // The copy carries the text and its spans; the precomputed original is no longer
            // changed or read through this wrapper.
            delegate = new SpannableString(delegate);
        }
        safeToWrite = true;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        ensureSafeWrites();
        delegate.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        ensureSafeWrites();
        delegate.removeSpan(what);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        // Reads never trigger the copy, so a wrapper that is only read keeps the precomputed text.
        return delegate.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return delegate.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return delegate.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return delegate.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return delegate.nextSpanTransition(start, limit, type);
    }

    @Override
    public int length() {
        return delegate.length();
    }

    @Override
    public char charAt(int index) {
        return delegate.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return delegate.subSequence(start, end);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
