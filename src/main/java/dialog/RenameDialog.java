/*
 * Dialog fragment that fills the shared builder with a one-line field holding the preset's title,
 * a save button and a cancel button.
 */
package dialog;

import android.os.Bundle;
import android.widget.EditText;

import com.calranix.theme.R;
import com.calranix.theme.room.Preset;

import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import listener.PresetListener;
import ui.DialogBuilder;

/** Dialog renaming a preset; the new title goes to the listener. */
public class RenameDialog extends BaseDialogFragment {

    public Preset preset;
    public PresetListener listener;

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        DialogBuilder builder = (DialogBuilder) delegate.data;
        EditText editText = new EditText(builder.context);
        editText.setSingleLine(true);
        // Without a preset, the field starts empty.
        editText.setText(preset != null ? preset.getTitle() : null);
        builder.title = getString(R.string.ads_theme);
        builder.view = editText;
        builder.positiveText = getString(R.string.ads_save);
        builder.positiveListener = (dialog, which) -> {
            // listener is read when save is pressed, not when the dialog is built, so it can be
            // set later; without a listener the text is dropped.
            if (listener != null) {
                listener.renamePreset(editText.getText().toString());
            }
        };
        builder.negativeText = getString(R.string.ads_cancel);
        return delegate;
    }
}
