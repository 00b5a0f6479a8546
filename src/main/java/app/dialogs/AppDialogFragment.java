package app.dialogs;

import dialogs.MessageDialog;

/** Message dialog of the app's pages. */
public class AppDialogFragment extends MessageDialog {
}
