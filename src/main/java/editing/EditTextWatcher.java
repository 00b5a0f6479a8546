/*
 * Watches an EditText and, after each change that adds text, asks EmojiCompat to turn the new
 * characters into emoji spans. The before and after callbacks do nothing.
 */
package editing;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** Turns the emoji typed into an edit text into emoji spans once emoji support has loaded. */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Returns early in the editor preview, when text was removed (before larger than count),
        // when the text cannot hold spans, and when EmojiCompat is not set up or has not finished
        // loading.
        if (editText.isInEditMode() || before > count || !(text instanceof Spannable)
                || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        // Only the inserted range is processed; typing two characters at index 5 processes 5 to 7.
        EmojiCompat.get().process(text, start, start + count);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
