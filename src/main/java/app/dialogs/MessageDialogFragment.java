package app.dialogs;

import dialogs.MessageDialog;

/** Message dialog of the app's pages. */
public class MessageDialogFragment extends MessageDialog {
}
