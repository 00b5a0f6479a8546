/*
 * Drives backups from a fragment. Actions start BackupTask runs through a fragment-scoped task
 * view model. Two activity-result launchers bring back a document to save to or to import from.
 * Outcomes end in toasts or in abstract hooks that subclasses implement. Saving needs backupFile
 * to be set beforehand; importing copies the picked document to a cache file and runs a second
 * task on it.
 */
package app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.calranix.android.dynamic.backup.BackupConfig;
import com.calranix.android.dynamic.support.model.DynamicTaskViewModel;
import com.calranix.theme.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ads.fragment.BaseFragment;
import app.backup.BackupTask;
import backup.BackupDialog;

/**
 * Fragment running the backup jobs: create, save, share, restore, import and delete backups.
 */
public abstract class BackupFragment extends BaseFragment {

    /**
     * Last backup file worked on.
     */
    public File backupFile;
    public ActivityResultLauncher<Intent> saveLauncher;
    public ActivityResultLauncher<Intent> openDocumentLauncher;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment starts. Launching happens later through these fields.
        saveLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onSaveResult);
        openDocumentLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onOpenResult);
    }

    /**
     * Runs the action: 0 creates a backup, 5 lists the backups to choose the one to restore.
     */
    public void requestAction(int action) {
        // Action values other than 0 and 5 do nothing.
        if (action == 0) {
            // The name is the current time as year, month, day, hour, minute and second joined by
            // dashes. Locale.US keeps the digits ASCII whatever the device locale.
            requestBackup(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)
                    .format(new Date()), 0);
        } else if (action == 5) {
            BackupDialog dialog = new BackupDialog();
            dialog.host = this;
            // The dialog is given this fragment as its host and is shown under the tag
            // DynamicBackupDialog.
            dialog.showDialog(requireActivity(), "DynamicBackupDialog");
        }
    }

    /**
     * Creates the backup with the name: 0 stores it, 1 saves, 2 shares and 3 modifies it.
     */
    public void requestBackup(String name, int type) {
        BackupConfig config = new BackupConfig(0, null, false);
        config.name = name;
        config.type = type;
        runTask(config, 0);
    }

    public void runTask(BackupConfig config, int mode) {
        // ViewModelProvider(this) scopes the view model to this fragment, so every task shares one
        // instance for the fragment's lifetime.
        new ViewModelProvider(this).get(DynamicTaskViewModel.class)
                .execute(new BackupTask(this, config, mode));
    }

    public void showProgress(BackupConfig config, boolean show) {
        // Any earlier progress dialog is dismissed first, so at most one is shown. Passing false
        // only dismisses.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // A detached fragment gets no new dialog. The dialog cannot be cancelled by the user and
        // closes only through another call here.
        if (show && getActivity() != null) {
            progressDialog = new AlertDialog.Builder(requireActivity()).setTitle(config.name)
                    .setView(new ProgressBar(requireContext())).setCancelable(false).show();
        }
    }

    public void onSaveResult(ActivityResult result) {
        // A cancelled picker, a result without a document uri, or no backupFile to copy ends the
        // call without any message.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                || result.getData().getData() == null || backupFile == null) {
            return;
        }
        Uri uri = result.getData().getData();
        // If the resolver gives no stream, Files.copy throws and the catch reports it like any
        // other write failure.
        try (OutputStream output = requireContext().getContentResolver().openOutputStream(uri)) {
            Files.copy(backupFile.toPath(), output);
            onBackupSaved(uri);
        } catch (Exception e) {
            onBackupError();
        }
    }

    public void onOpenResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                || result.getData().getData() == null) {
            return;
        }
        // The cache file has a fixed name, so each import overwrites the previous copy.
        File file = new File(requireContext().getCacheDir(), "import.palettes");
        try (InputStream input = requireContext().getContentResolver().openInputStream(
                result.getData().getData()); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. 8192-byte chunks keep
            // memory use flat for large documents.
            for (int read; (read = input.read(buffer)) > 0; ) {
                output.write(buffer, 0, read);
            }
            // Runs only after the whole document has been copied. A failed copy goes to
            // onBackupError and no task runs.
            runTask(new BackupConfig(0, file, true), 1);
        } catch (Exception e) {
            onBackupError();
        }
    }

    public void onBackupSaved(Uri uri) {
        // The toast names the saved document by the last segment of its uri.
        Toast.makeText(requireContext(), String.format(getString(R.string.adb_backup_format_created),
                uri.getLastPathSegment()), Toast.LENGTH_SHORT).show();
    }

    public void onBackupDeleted(String name) {
        showDeleted(name);
    }

    public void onBackupRenamed(String name, boolean success) {
        showRenamed(name, success);
    }

    public void onBackupError() {
        showBackupError();
    }

    public void refreshBackups() {
        reloadBackups();
    }

    /**
     * Refreshes the views showing the backups.
     */
    public void refreshPreferences() { }

    /**
     * Called after the backup is deleted.
     */
    public abstract void showDeleted(String name);

    /**
     * Called after the backup is renamed.
     */
    public abstract void showRenamed(String name, boolean success);

    /**
     * Shows the backup error.
     */
    public void showBackupError() {
        // The same restore error message is shown for every failure, including a failed save or
        // import.
        Toast.makeText(requireContext(), R.string.adb_backup_restore_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Refreshes the backups.
     */
    public void reloadBackups() {
        refreshPreferences();
    }

    /**
     * Directory of the stored backups, null if not available.
     */
    public abstract String getBackupDirectory();
}
