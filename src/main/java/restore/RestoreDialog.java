/*
 * Builds a restore prompt by filling the DialogBuilder carried in the delegate. Confirming hands
 * the file URI to the restore listener, wrapped as an activity result of RESULT_OK with the URI as
 * its data. The neutral button asks the backup listener for action 0, and cancel only closes the
 * dialog. The three public fields are set by the caller before any button is pressed.
 */
package restore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.calranix.theme.R;

import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import app.fragment.BackupFragment;
import ui.DialogBuilder;

/** Dialog offering to restore a backup file opened from outside the app. */
public class RestoreDialog extends BaseDialogFragment {

    public Uri fileUri;
    public BackupFragment restoreListener;
    public BackupFragment backupListener;

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        // The delegate's data must be a DialogBuilder; any other type throws ClassCastException
        // here.
        DialogBuilder builder = (DialogBuilder) delegate.data;
        builder.title = getString(R.string.adb_backup_restore);
        builder.message = getString(R.string.ads_restore_from_file);
        builder.positiveText = getString(R.string.adb_backup_restore);
        builder.positiveListener = (dialog, which) -> {
            // Both values come from public fields set outside this class, so a press before they
            // are set does nothing instead of failing.
            if (restoreListener != null && fileUri != null) {
                restoreListener.onOpenResult(new ActivityResult(Activity.RESULT_OK,
                        new Intent().setData(fileUri)));
            }
        };
        builder.neutralText = getString(R.string.adb_backup_and_restore);
        builder.neutralListener = (dialog, which) -> {
            if (backupListener != null) {
                backupListener.requestAction(0);
            }
        };
        builder.negativeText = getString(R.string.ads_cancel);
        return delegate;
    }
}
