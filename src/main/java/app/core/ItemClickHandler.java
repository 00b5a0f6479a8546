/*
 * Handles list item clicks for several screens. kind chooses the screen, and host and target hold
 * the screen and the clicked item's data. Kind 0 serves an alert dialog's item list, kind 1 a
 * backup file dialog, kind 2 a preset list, and any other kind a theme preview menu that saves,
 * exports or edits the previewed theme. In kinds 1 and 2 only position 1 does anything.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.calranix.android.dynamic.backup.BackupConfig;
import com.calranix.android.dynamic.support.model.DynamicTaskViewModel;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;
import com.calranix.theme.room.Preset;

import java.io.File;

import backup.BackupDialog;
import backup.BackupItemHolder;
import app.fragment.BackupFragment;
import common.ThemeExport;
import app.backup.BackupTask;
import androidx.lifecycle.ViewModelProvider;
import app.preferences.AppPreferences;
import app.support.pages.ThemesFragment;
import androidx.fragment.app.FragmentActivity;
import theme.ThemeManager;
import ui.Toasts;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object host;
    public final Object target;

    public ItemClickHandler(Object host, int kind, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                DialogParams params = (DialogParams) host;
                DialogInterface.OnClickListener listener = params.onClickListener;
                DialogController controller = (DialogController) target;
                // The listener gets the clicked position as the dialog's which value. The dialog
                // then closes unless it is single choice.
                listener.onClick(controller.dialog, position);
                if (!params.singleChoice) {
                    controller.dialog.dismiss();
                }
                return;
            case 1:
                BackupDialog backupDialog = ((BackupItemHolder) host).dialog;
                // Position 1 starts a BackupTask for the chosen file through the fragment's
                // DynamicTaskViewModel and then closes the dialog. Other positions leave the
                // dialog open.
                if (position == 1) {
                    BackupFragment backupHost = backupDialog.host;
                    File file = (File) target;
                    backupHost.getClass();
                    new ViewModelProvider(backupHost).get(DynamicTaskViewModel.class)
                            .execute(new BackupTask(backupHost, new BackupConfig(-1, file, true), 2));
                    backupDialog.dismissDialog();
                }
                return;
            case 2:
                ThemesFragment presetsFragment = (ThemesFragment) host;
                // Position 1 deletes the preset and confirms with a toast. Any other position does
                // nothing.
                if (position == 1) {
                    presetsFragment.presetViewModel.delete((Preset) target);
                    Toasts.show(presetsFragment.getContext(), R.string.ads_theme_delete_done);
                }
                return;
            default:
                ThemesFragment themeFragment = (ThemesFragment) host;
                DynamicThemePreview preview = (DynamicThemePreview) target;
                // Position 1 saves the day theme preference and position 2 the night theme
                // preference. Position 3 exports with false, position 4 opens theme dialog 6, and
                // anything else, such as 0, exports with true.
                if (position != 1) {
                    if (position != 2) {
                        if (position != 3) {
                            if (position != 4) {
                                ThemeExport.export(preview.getDynamicTheme().toJsonString(), true);
                            } else {
                                themeFragment.showThemeDialog(6, preview);
                            }
                        } else {
                            ThemeExport.export(preview.getDynamicTheme().toJsonString(), false);
                        }
                    } else {
                        String nightTheme = preview.getDynamicTheme().toJsonString();
                        AppPreferences.getInstance().save(null, "pref_settings_app_theme_night", nightTheme);
                    }
                } else {
                    String dayTheme = preview.getDynamicTheme().toJsonString();
                    AppPreferences.getInstance().save(null, "pref_settings_app_theme_day", dayTheme);
                }
                // The confirmation toast follows every position except 4, which opens a dialog
                // instead, and only while the fragment still has a context. For position 2, the
                // night theme is saved and then the toast shows.
                if (position != 4 && themeFragment.getContext() != null) {
                    ThemeManager themeController = ThemeManager.getInstance();
                    FragmentActivity activity = themeFragment.requireActivity();
                    themeController.getClass();
                    Toasts.show(activity, R.string.ads_theme_save_done);
                }
                return;
        }
    }
}
