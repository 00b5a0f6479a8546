/*
 * Shows the backup, restore and import page along with rows that share the stored themes.
 * onViewCreated looks up the rows, ties four of them to the "installed" key, and gives each row a
 * DataClickListener code. It may also open a restore dialog for a URI passed in the arguments.
 * onResume refreshes the restore row's description from the newest file in the backup directory
 * and disables the backup rows when there is no directory. It also toggles the key view according
 * to the unlock state.
 */
package app.support.pages;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calranix.android.dynamic.support.setting.base.DynamicScreenPreference;
import com.calranix.theme.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import compare.FileComparator;
import helper.IntegrationHelper;
import motion.MotionConfig;
import com.calranix.android.dynamic.support.setting.base.DynamicPreference;
import restore.RestoreDialog;
import app.util2.AppUtils;
import util.DateUtil;
import app.message.MessageUtils;

/**
 * The fragment is passed to RestoreDialog as both its restore and backup listener.
 */
public class DataFragment extends BackupBaseFragment {
    public DynamicScreenPreference backupPreference;
    public DynamicScreenPreference restorePreference;
    public DynamicScreenPreference importPreference;
    public ViewGroup dataRoot;
    public View keyView;

    @Override
    public final void onResume() {
        super.onResume();
        // The description is refreshed before the null-directory check, so the restore row text is
        // current even when the rows end up disabled.
        this.refreshPreferences();
        if (getBackupDirectory() == null) {
            this.backupPreference.setEnabled(false);
            this.restorePreference.setEnabled(false);
            this.importPreference.setEnabled(false);
        }

        // The share button on the backup row uses code 7, which falls into DataClickListener's
        // default branch and calls requestBackup("backup", 2).
        this.backupPreference.setActionButton(this.getString(R.string.ads_nav_share), new DataClickListener(this, 7), true);
        // Passing null clears any action button on the restore row.
        this.restorePreference.setActionButton(null, null, true);
        if (this.keyView != null) {
            // The transition starts before the visibility change so that the show or hide is
            // animated within dataRoot.
            MotionConfig.getInstance().beginTransition(this.dataRoot);
            // The key view is hidden once unlocked and shown otherwise.
            MessageUtils.setVisibility(IntegrationHelper.isUnlocked() ? View.GONE : View.VISIBLE, this.keyView);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.fragment_data, group, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.dataRoot = (ViewGroup)view.findViewById(R.id.data_root);
        this.keyView = view.findViewById(R.id.key_view);
        this.backupPreference = (DynamicScreenPreference)view.findViewById(R.id.pref_data_backup);
        this.restorePreference = (DynamicScreenPreference)view.findViewById(R.id.pref_data_restore);
        this.importPreference = (DynamicScreenPreference)view.findViewById(R.id.pref_data_import);
        ((DynamicPreference)view.findViewById(R.id.pref_theme_wallpaper)).setDependency(AppUtils.getAdkKey("installed"));
        this.backupPreference.setDependency(AppUtils.getAdkKey("installed"));
        this.restorePreference.setDependency(AppUtils.getAdkKey("installed"));
        this.importPreference.setDependency(AppUtils.getAdkKey("installed"));
        DynamicScreenPreference importPreference = this.importPreference;
        // The import row is hidden when no app can open a document of the backup MIME types.
        int visibility = !IntegrationHelper.canOpenDocument(getContext(), "application/vnd.theme.backup,application/*", false) ? View.GONE : View.VISIBLE;
        MessageUtils.setVisibility(visibility, importPreference);
        // Codes 0 to 6 here match the cases in DataClickListener.
        MessageUtils.setClickListener(this.backupPreference, new DataClickListener(this, 0));
        MessageUtils.setClickListener(this.restorePreference, new DataClickListener(this, 1));
        MessageUtils.setClickListener(this.importPreference, new DataClickListener(this, 2));
        MessageUtils.setClickListener(view.findViewById(R.id.pref_theme_app), new DataClickListener(this, 3));
        MessageUtils.setClickListener(view.findViewById(R.id.pref_theme_app_day), new DataClickListener(this, 4));
        MessageUtils.setClickListener(view.findViewById(R.id.pref_theme_app_night), new DataClickListener(this, 5));
        MessageUtils.setClickListener(view.findViewById(R.id.pref_theme_wallpaper), new DataClickListener(this, 6));
        // Offers to restore a URI passed in the arguments. This happens only on a fresh creation
        // (no saved state), so recreation does not show the dialog again, and only when unlocked.
        if (e0 == null && IntegrationHelper.isUnlocked()
                && getParcelableArgument("com.calranix.android.dynamic.support.intent.extra.URI") != null) {
            // The argument is read a second time here after the null check above.
            Uri uri = (Uri) getParcelableArgument("com.calranix.android.dynamic.support.intent.extra.URI");
            RestoreDialog restoreDialog = new RestoreDialog();
            restoreDialog.fileUri = uri;
            restoreDialog.restoreListener = this;
            restoreDialog.backupListener = this;
            restoreDialog.showDialog(requireActivity(), "DynamicRestoreDialog");
        }
    }

    @Override
    public final void refreshPreferences() {
        super.refreshPreferences();
        // Before onViewCreated the restore row is null, so nothing is done.
        if (this.getContext() != null && this.restorePreference != null) {
            DynamicScreenPreference restorePreference = this.restorePreference;
            Context context = this.requireContext();
            String backupDirectory = getBackupDirectory();
            File[] files = null;
            String description = null;
            // With no backup directory, description stays null and the row's description is set to
            // null.
            if (backupDirectory != null) {
                try {
                    // listFiles returns null when the path is not a readable directory, and that
                    // leads to the not-found text.
                    File[] backupFiles = new File(backupDirectory).listFiles();
                    if (backupFiles != null) {
                        // Newest backup first.
                        Arrays.sort(backupFiles, Collections.reverseOrder(new FileComparator(2)));
                        files = backupFiles;
                    }

                    // An empty directory gives a zero-length array, so files[0] throws and the
                    // catch sets the not-found text.
                    if (files != null) {
                        description = String.format(context.getString(R.string.adb_backup_format_last_storage),
                                DateUtil.formatDate(context, files[0].lastModified()));
                    } else {
                        description = context
                                .getString(R.string.adb_backup_not_found);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    description = context
                            .getString(R.string.adb_backup_not_found);
                }
            }

            // For example, if the newest of three files was modified yesterday, the description is
            // the last-storage format filled with that date.
            restorePreference.setDescription(description);
        }
    }
}
