/*
 * Debounces search text for a SearchTarget. Each text change drops any pending message 1, and
 * afterTextChanged posts message 1 carrying the Editable after 220 ms. As a result, only an edit
 * followed by 220 ms without another change reaches the WeakHandler on the main looper.
 */
package app.support.pages;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import app.core.WeakHandler;
import fragments.SearchTarget;

public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final SearchTarget owner;
    public final WeakHandler handler;
    public SearchTextWatcher(SearchTarget target, int kind) {
        this.kind = kind;
        this.owner = target;
        // The handler is bound to the main looper, so delayed messages are delivered on the UI
        // thread whatever thread builds the watcher.
        this.handler = new WeakHandler(this, Looper.getMainLooper());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removing the pending message here makes each keystroke restart the 220 ms wait.
        this.handler.removeMessages(1);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Handler handler = this.handler;
        handler.sendMessageDelayed(handler.obtainMessage(1, s), 220L);
    }
}
