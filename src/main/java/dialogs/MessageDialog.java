package dialogs;

import app.dialogs.BaseDialogFragment;

/** Dialog showing the title, message and buttons of its builder. */
public class MessageDialog extends BaseDialogFragment {
}
