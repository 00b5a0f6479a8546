package app.support.pages;

import android.content.Context;

import java.io.File;

import app.adapter.AppHub;
import app.adapter.DispatchAdapter;
import app.fragment.BackupFragment;
import app.util2.AppUtils;
import app.work.DrawableUtils;
import com.calranix.theme.R;

/**
 * An abstract {@link BackupFragment} to handle backups.
 */
public abstract class BackupBaseFragment extends BackupFragment {

    /**
     * Folder for the backups.
     */
    protected static final String BACKUPS_FOLDER = "backup";

    /**
     * reloadBackups() runs before the toast. The toast names the deleted file through the format
     * string.
     */
    @Override
    public final void showDeleted(String fileName) {
        reloadBackups();

        AppHub.getInstance().showToast(String.format(requireContext().getString(
                R.string.adb_backup_format_deleted), fileName),
                DrawableUtils.getDrawable(AppHub.getInstance().context, R.drawable.adb_ic_backup));
    }

    /**
     * reloadBackups() runs whether or not the rename succeeded. Only the success toast includes the
     * file name.
     */
    @Override
    public final void showRenamed(String fileName, boolean success) {
        reloadBackups();
        if (success) {
            AppHub.getInstance().showToast(String.format(requireContext().getString(
                    R.string.adb_backup_format_renamed), fileName),
                    DrawableUtils.getDrawable(AppHub.getInstance().context, R.drawable.adb_ic_backup));
        } else {
            AppHub.getInstance().showToast(AppHub.getInstance().context.getString(
                    R.string.adb_backup_error_rename),
                    DrawableUtils.getDrawable(AppHub.getInstance().context, R.drawable.adb_ic_backup));
        }
    }

    /**
     * Get the backups directory path.
     *
     * @return The backups directory path.
     */
    public final String getBackupDirectory() {
        // The "backup" folder name is appended to the external directory path for the application
        // context.
        return AppUtils.getExternalDirPath((Context) DispatchAdapter.getInstance().mAdapter,
                BACKUPS_FOLDER);
    }

    /**
     * Used to share the backup file.
     *
     * @param file The backup file to be shared.
     */
    public final void shareBackup(File file) {
        // A null file and any exception raised while sharing both lead to showBackupError().
        if (file != null) {
            try {
                // The file extension is removed from the name in the subject. For example,
                // "theme.zip" becomes "theme".
                AppUtils.shareBackupFile(requireActivity(),
                        getString(R.string.adb_backup_send),
                        String.format(getString(R.string.backup_send_subject),
                                AppUtils.removeFileExtension(file.getName())),
                        file);
            } catch (Exception ignored) {
                showBackupError();
            }
        } else {
            showBackupError();
        }
    }
}
