/*
 * Runs one of four jobs on a BackupFragment's backup files, chosen by mode. Mode 0 stages backup
 * info, the default shared preferences and the Room database in a cache directory, then zips them
 * into a .palettes file. Mode 1 unzips an archive and restores settings from it, mode 2 deletes
 * one backup or the whole backup directory, and any other value renames a backup. doInBackground
 * does the file work and returns a File or a Boolean. onPreExecute shows the host's progress for
 * config, and onResult hides it and reports through host callbacks, snackbars or an app restart.
 */
package app.backup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ads.fragment.BaseFragment;

import app.adapter.DispatchAdapter;
import app.adapter.ThemeDefaults;
import app.common.CommonUtils;
import app.fragment.BackupFragment;
import app.loader.ExportResult;
import app.loader.LoaderRequest;
import app.loader.UriResult;
import theme.ThemeManager;
import app.message.MessageUtils;
import app.preferences.AppPreferences;
import app.search.BaseActivity;
import app.settings.SettingsHelper;
import app.support.pages.BackupBaseFragment;
import app.util2.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.android.dynamic.backup.BackupConfig;
import com.calranix.theme.R;
import com.calranix.theme.room.ThemeDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class BackupTask extends LoaderRequest {

    /**
     * Mode selects the branch in all three overrides: 0 creates, 1 restores, 2 deletes, and any
     * other value renames.
     */
    public final int mode;
    public final BackupFragment host;
    public final BackupConfig config;

    /**
     * Stores the arguments unchecked; with a null config, doInBackground returns null in mode 0
     * and false in every other mode.
     */
    public BackupTask(BackupFragment host, BackupConfig config, int mode) {
        this.mode = mode;
        this.host = host;
        this.config = config;
    }

    /**
     * The result is a Boolean in modes 1, 2 and the rename branch, and the archive File or null in
     * mode 0.
     */
    @Override
    public Object doInBackground() {
        switch (mode) {
            case 2:
                // Deletion runs only with host, config and config.delete all set; otherwise the result
                // is false.
                if (host != null && config != null && config.delete) {
                    int action = config.action;
                    // Action -1 deletes the single file config.file; action -2 deletes the host's
                    // whole backup directory.
                    if (action == -1 && config.file != null) {
                        // File.delete returns false when the file is absent or cannot be removed,
                        // and that false becomes the result.
                        return config.file.delete();
                    } else if (action == -2
                            && ((BackupBaseFragment) host).getBackupDirectory() != null) {
                        return AppUtils.deleteFile(new File(
                                ((BackupBaseFragment) host).getBackupDirectory()));
                    }
                }

                // Also reached for action values other than -1 and -2, and for action -1 with a
                // null config.file.
                return false;
            case 1: {
                if (config != null && config.file != null) {
                    File file = config.file;
                    // The adapter's mAdapter is cast to Context to reach the cache directory and,
                    // later, the settings restore.
                    DispatchAdapter adapter = DispatchAdapter.getInstance();
                    boolean deleteFile = config.delete;
                    // The archive is unpacked into a cache subdirectory named by
                    // AppUtils.removeFileExtension of the file name.
                    File restoreDir = new File(((Context) adapter.mAdapter).getCacheDir().getPath()
                            + File.separator + AppUtils.removeFileExtension(file.getName()));
                    // Stays false if unzip or restoreSettings throws, because the catch only logs
                    // the exception.
                    boolean restored = false;

                    try {
                        // Unzipping comes first, so a failed unzip skips setEnabled and leaves the
                        // current settings untouched.
                        AppUtils.unzip(file, restoreDir);
                        adapter.setEnabled(false);
                        // Restores from the unpacked directory; its boolean return becomes the
                        // task result.
                        restored = SettingsHelper.restoreSettings(
                                (Context) adapter.mAdapter, restoreDir);
                        // The night-alt preference is written only when the restored app theme is
                        // "1" and v1_2.F() returns false.
                        if ("1".equals(SettingsHelper.getAppTheme()) && !v1_2.F()) {
                            AppPreferences.getInstance().save(null,
                                    "pref_settings_app_theme_night_alt",
                                    ThemeDefaults.APP_THEME_NIGHT_ALT);
                        } else {
                            "2".equals(SettingsHelper.getAppTheme());
                        }
                        // Runs whenever restoreSettings returned without throwing, whatever
                        // boolean it returned.
                        AppPreferences.getInstance().save(null,
                                "pref_settings_system_theme", "0");
                        DispatchAdapter.setRestored(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The unpacked directory is removed in every outcome, including a failed
                        // unzip.
                        AppUtils.deleteFile(restoreDir);
                        // With config.delete set, the archive is deleted; the result stays the
                        // restore's.
                        if (deleteFile) {
                            file.delete();
                        }
                    }

                    return restored;
                }

                return false;
            }
            case 0: {
                // Stays null unless every stage succeeds, so a null return is the only failure
                // signal onResult gets.
                File backup = null;
                if (config != null && config.name != null) {
                    String name = config.name;
                    DispatchAdapter adapter = DispatchAdapter.getInstance();
                    Context context = (Context) adapter.mAdapter;
                    // The same config.type picks the follow-up in onResult: 0 and 3 show created
                    // or modified messages, 1 saves the file and 2 shares it.
                    int type = config.type;
                    // Types 0 and 3 go to the backup directory, the others to the temporary one.
                    boolean storeBackup = type == 0 || type == 3;
                    // For a name of "daily", this is "/daily.palettes", appended to the external
                    // "backup" or "temp" directory path.
                    String fileName = File.separator + name + ".palettes";
                    File backupFile = new File(AppUtils.getExternalDirPath(context, "backup")
                            + fileName);
                    // Staging directory in the cache, named after the backup; it is zipped and
                    // then deleted.
                    File backupDir = new File(context.getCacheDir().getPath()
                            + File.separator + name);
                    File tempFile = new File(AppUtils.getExternalDirPath(context, "temp")
                            + fileName);

                    // Three stages are chained: info, then preferences, then database, and each
                    // runs only if the one before it succeeded.
                    boolean infoSaved;
                    if (context != null) {
                        try {
                            // The info file is named after the package and lives directly inside
                            // the staging directory.
                            File infoFile = new File(backupDir + File.separator
                                    + context.getPackageName());
                            AppUtils.ensureDirectory(infoFile.getParentFile());
                            String backupInfo = SettingsHelper.getBackupInfo(context);
                            // infoSaved is writeToUri's return value; an exception anywhere in
                            // this block makes it false.
                            infoSaved = AppUtils.writeToUri(context,
                                    AppUtils.getUriForFile(context, infoFile), backupInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            infoSaved = false;
                        }
                    } else {
                        infoSaved = false;
                    }

                    if (infoSaved) {
                        // Uses the same name Android gives the app's default shared preferences
                        // file.
                        String preferencesName = AppPreferences.getInstance()
                                .context.getPackageName() + "_preferences";
                        boolean preferencesSaved = false;
                        if (context != null && preferencesName != null) {
                            FileOutputStream fileStream = null;
                            ObjectOutputStream stream = null;
                            try {
                                // If the staging directory cannot be created, no file is opened
                                // and preferencesSaved stays false.
                                if (AppUtils.ensureDirectory(backupDir)) {
                                    SharedPreferences sharedPreferences =
                                            context.getSharedPreferences(
                                                    preferencesName, Context.MODE_PRIVATE);
                                    // Despite the .xml extension, the file holds the getAll() map
                                    // in Java object serialization format, readable with
                                    // ObjectInputStream.
                                    fileStream = new FileOutputStream(backupDir + File.separator
                                            + preferencesName + ".xml");
                                    stream = new ObjectOutputStream(fileStream);
                                    stream.writeObject(sharedPreferences.getAll());
                                    // Set before the finally block runs, so a failed flush or
                                    // close is only logged and does not clear it.
                                    preferencesSaved = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is flushed and closed in finally, so it is released
                                // even when writeObject throws; the file stream alone when the
                                // object stream could not write its header.
                                if (stream != null) {
                                    try {
                                        stream.flush();
                                        stream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else if (fileStream != null) {
                                    try {
                                        fileStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        if (preferencesSaved) {
                            SupportSQLiteOpenHelper openHelper =
                                    ThemeDatabase.getDatabase(context).getOpenHelper();
                            boolean databaseSaved = false;
                            // A null database name leaves databaseSaved false, so no archive is
                            // made and the result is null.
                            if (context != null && openHelper != null
                                    && openHelper.getDatabaseName() != null) {
                                // getDatabasePath resolves the name inside the app's private
                                // databases directory.
                                File database = new File(context.getDatabasePath(
                                        openHelper.getDatabaseName()).toString());
                                if (!database.exists()) {
                                    // Nothing to copy without a database.
                                    databaseSaved = true;
                                } else {
                                    String databaseName = openHelper.getDatabaseName();
                                    try {
                                        if (AppUtils.ensureDirectory(backupDir)) {
                                            // The database file is copied byte for byte into the
                                            // staging directory under its own name.
                                            FileInputStream input = new FileInputStream(database);
                                            OutputStream output;
                                            try {
                                                // If the output cannot be opened, the input is
                                                // closed before rethrowing; the outer catch then
                                                // leaves databaseSaved false.
                                                output = new FileOutputStream(
                                                        backupDir + File.separator + databaseName);
                                            } catch (IOException e) {
                                                input.close();
                                                throw e;
                                            }
                                            try {
                                                // The loop copies in chunks of 1024 bytes; for a
                                                // 2500-byte file it writes 1024, 1024 and 452 bytes,
                                                // then read returns -1 and the loop ends.
                                                byte[] buffer = new byte[1024];
                                                int read;
                                                while ((read = input.read(buffer)) > 0) {
                                                    output.write(buffer, 0, read);
                                                }
                                            } catch (Throwable e) {
                                                // Both streams are closed before a copy failure is
                                                // rethrown to the outer catch, which leaves
                                                // databaseSaved false.
                                                output.flush();
                                                output.close();
                                                input.close();
                                                throw e;
                                            }

                                            // Errors while closing after a complete copy are
                                            // swallowed, and the copy still counts as saved.
                                            try {
                                                output.flush();
                                                output.close();
                                                input.close();
                                            } catch (Exception ignored) {
                                            }
                                            databaseSaved = true;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }

                            if (databaseSaved) {
                                try {
                                    // storeBackup picks the archive target: the backup directory
                                    // for types 0 and 3, the temp directory otherwise.
                                    if (storeBackup) {
                                        AppUtils.zip(backupDir, backupFile);
                                    } else {
                                        AppUtils.zip(backupDir, tempFile);
                                    }
                                    // Set only when zip threw nothing; onResult still checks that
                                    // the file exists before reporting success.
                                    backup = storeBackup ? backupFile : tempFile;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The staging directory is removed whether or not zipping
                                    // succeeded.
                                    AppUtils.deleteFile(backupDir);
                                }
                            }
                        }
                    }
                }

                return backup;
            }
            default:
                // Renames config.file to config.name plus ".palettes" in the same directory and returns
                // the renameTo result.
                if (host != null && config != null
                        && config.name != null && config.file != null) {
                    // For a name of "work" and a file at /x/old.palettes, the target is
                    // /x/work.palettes; host must be non-null even though only config is used.
                    return config.file.renameTo(new File(config.file.getParent() + File.separator
                            + config.name + ".palettes"));
                }

                return false;
        }

    }

    @Override
    public void onPreExecute() {
        // Every branch calls showProgress(config, true) when host and config are set; only mode 1
        // also hands the activity to ThemeManager.
        switch (mode) {
            case 2:
                if (host != null && config != null) {
                    host.showProgress(config, true);
                }
                break;
            case 1:
                if (host != null && config != null) {
                    host.showProgress(config, true);

                    // The activity is cast to BaseActivity, so a host in any other activity throws
                    // ClassCastException.
                    if (host instanceof BaseFragment
                            && ((BaseFragment) host).getActivity() != null) {
                        // Only done when host.getActivity() is non-null, before the background
                        // restore starts.
                        ThemeManager.getInstance().setActivity((BaseActivity)
                                ((BaseFragment) host).requireActivity());
                    }
                }
                break;
            case 0:
                if (host != null && config != null) {
                    host.showProgress(config, true);
                }
                break;
            default:
                if (host != null && config != null) {
                    host.showProgress(config, true);
                }
                break;
        }
    }

    @Override
    public void onResult(@Nullable ExportResult result) {
        switch (mode) {
            case 2:
                if (host != null && config != null) {
                    // Used only by action -2, to decide whether the delete-all snackbar is shown.
                    boolean delete = true;
                    File file = config.file;
                    int action = config.action;

                    host.showProgress(config, false);

                    // A failed single delete gives no feedback; a successful one passes the backup
                    // name without its extension to onBackupDeleted.
                    if (action == -1 && file != null
                            && result instanceof UriResult
                            && LoaderRequest.isSuccessful(result)) {
                        host.onBackupDeleted(AppUtils.removeFileExtension(file.getName()));
                    } else if (action == -2) {
                        // For action -2 the list is refreshed whatever the outcome, but the
                        // snackbar needs success and a BaseActivity host.
                        if (!(result instanceof UriResult)
                                || !LoaderRequest.isSuccessful(result)) {
                            delete = false;
                        }

                        host.refreshBackups();
                        if (host.getActivity() instanceof BaseActivity
                                && delete) {
                            MessageUtils.showSnackbar(host.getActivity(),
                                    R.string.adb_backup_delete_all_done);
                        }
                    }
                }
                break;
            case 1:
                if (host != null && config != null) {
                    host.showProgress(config, false);

                    if (result instanceof UriResult
                            && LoaderRequest.isSuccessful(result)) {
                        if (config.file != null) {
                            DispatchAdapter adapter = DispatchAdapter.getInstance();
                            // The launch intent may be null, and restartApp is then called with
                            // null.
                            Intent launchIntent = ((Context) adapter.mAdapter).getPackageManager()
                                    .getLaunchIntentForPackage(
                                            ((Context) adapter.mAdapter).getPackageName());
                            if (launchIntent != null) {
                                // Tags the relaunch with a restore action, and with the archive
                                // name as a text extra, for the restarted app.
                                launchIntent.setAction(
                                        "com.example.theme.intent.action.BACKUP_RESTORED");
                                launchIntent.putExtra(
                                        "com.calranix.android.dynamic.support.intent.extra.TEXT",
                                        config.file.getName());
                            }
                            adapter.restartApp(launchIntent, null);
                            // Returning here skips the restore-error snackbar below.
                            return;
                        }
                    }

                    // Reached when the result is not a successful UriResult or config.file is null.
                    MessageUtils.showSnackbar(host.getActivity(), R.string.adb_backup_restore_error);
                }
                break;
            case 0:
                if (host != null && config != null) {
                    host.showProgress(config, false);

                    if (result instanceof UriResult) {
                        // Expects result.data to hold the created File; any other type makes this
                        // cast throw ClassCastException.
                        File createdFile = (File) result.data;
                        int action = config.type;

                        if (createdFile == null) {
                            host.onBackupError();
                        } else {
                            // Stored even when the file turns out not to exist.
                            host.backupFile = createdFile;

                            if (createdFile.exists()) {
                                if (host.getActivity() instanceof BaseActivity) {
                                    // Types 0 and 3 fill the created or modified format string
                                    // with the archive name minus its extension.
                                    if (action == 0) {
                                        MessageUtils.showMessage(host.getActivity(),
                                                String.format(
                                                        host.requireContext().getString(
                                                                R.string.adb_backup_format_created),
                                                        AppUtils.removeFileExtension(createdFile.getName())
                                                ));
                                    } else if (action == 3) {
                                        MessageUtils.showMessage(host.getActivity(),
                                                String.format(
                                                        host.requireContext().getString(
                                                                R.string
                                                                        .adb_backup_format_modified),
                                                        AppUtils.removeFileExtension(createdFile.getName())
                                                ));
                                    }

                                    host.refreshBackups();
                                }

                                // Type 2 shares the archive; type 1 saves it through a save intent
                                // or to Downloads.
                                if (action == 2) {
                                    ((BackupBaseFragment) host).shareBackup(createdFile);
                                } else if (action == 1) {
                                    Context context = host.requireContext();

                                    ActivityResultLauncher<Intent> saveLauncher = host.saveLauncher;
                                    String fileName = createdFile.getName();
                                    File destination = null;

                                    // With a save launcher and save support, the system save
                                    // intent gets the file. Otherwise the destination comes from
                                    // AppUtils.getPublicDirectory in Downloads.
                                    if (saveLauncher != null && CommonUtils.isSaveSupported(context,
                                            "application/vnd.theme.backup", false)) {
                                        saveLauncher.launch(
                                                AppUtils.createDocumentIntent(context,
                                                        AppUtils.getUriForFile(context,
                                                                createdFile),
                                                        "application/vnd.theme.backup"
                                                ), null);
                                    } else {
                                        destination = AppUtils.getPublicDirectory(
                                                Environment.DIRECTORY_DOWNLOADS, fileName);
                                    }

                                    // After launching the save intent, destination stays null and
                                    // saving is supported, so neither callback runs here.
                                    if (destination != null) {
                                        host.onBackupSaved(AppUtils.getUriForFile(
                                                host.requireContext(), destination));
                                    } else if (!CommonUtils.isSaveSupported(host.requireContext(),
                                            "application/vnd.theme.backup", false)) {
                                        host.onBackupError();
                                    }
                                }

                                host.refreshBackups();
                                return;
                            } else {
                                // The archive path was returned but no file exists there, which is
                                // reported as a backup error.
                                host.onBackupError();
                            }
                        }
                    } else {
                        host.onBackupError();
                    }
                }
                break;
            default:
                if (host != null && config != null) {
                    host.showProgress(config, false);
                    // Reports the requested name and whether the result is a successful UriResult.
                    host.onBackupRenamed(config.name,
                            result instanceof UriResult
                                    && LoaderRequest.isSuccessful(result));
                }
                break;
        }
    }
}
