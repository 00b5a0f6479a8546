/*
 * Quits the looper of whichever thread runs it.
 */
package androidx.emoji2.text;

import android.os.Looper;

/** Runnable that ends the loop of the looper thread it runs on. */
public final class QuitLooperRunnable implements Runnable {
    public final int kind;

    public QuitLooperRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Must run on a looper thread, since myLooper is null elsewhere; quitSafely still handles
        // messages already due.
        Looper.myLooper().quitSafely();
    }
}
