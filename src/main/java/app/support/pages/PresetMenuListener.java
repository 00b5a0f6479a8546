/*
 * Handles a click in the preset popup built by ThemesFragment.showPresetMenu and maps the clicked
 * row to a fragment action. It holds the fragment, preset, anchor view, preview, per-row flags and
 * list position captured when the popup was built, so each click acts on that snapshot. Custom
 * presets (type 1) use a longer row numbering with rename, save and delete entries. In both menus
 * row 0 and any unmatched row open the app popup.
 */
package app.support.pages;

import android.view.View;
import android.widget.AdapterView;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;
import com.calranix.theme.room.Preset;

import app.core.ItemClickHandler;
import dialog.RenameDialog;
import app.work.DrawableUtils;
import popup.ListPopup;

public final class PresetMenuListener implements AdapterView.OnItemClickListener {
    public final ThemesFragment themesFragment;
    public final Preset preset;
    public final View view;
    public final DynamicThemePreview preview;

    /**
     * The same flag array given to ListPopup; only the share row's entry is read here, as the
     * has-temp-file flag handed to showSharePopup.
     */
    public final boolean[] enabledItems;
    /**
     * List position of the preset, forwarded to startThemeActivity, which stores it on the
     * activity when animating.
     */
    public final int position;

    public PresetMenuListener(ThemesFragment fragment, Preset preset, View view, DynamicThemePreview preview, boolean[] enabledItems, int position) {
        this.themesFragment = fragment;
        this.preset = preset;
        this.view = view;
        this.preview = preview;
        this.enabledItems = enabledItems;
        this.position = position;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View itemView, int row, long id) {
        Preset preset = this.preset;
        int type = preset.getType();
        boolean[] enabledItems = this.enabledItems;
        View anchor = this.view;
        ThemesFragment themesFragment = this.themesFragment;
        DynamicThemePreview preview = this.preview;
        // Default presets have a shorter menu than custom ones.
        if (type != 1) {
            // Non-custom rows: 1 extensions, 2 apply, 3 share, 4 theme dialog of type 6, 5 save or
            // edit.
            if (row != 1) {
                if (row != 2) {
                    if (row != 3) {
                        if (row != 4) {
                            if (row != 5) {
                                ThemesFragment.showAppPopup(themesFragment, anchor, preview);
                                return;
                            }
                            DynamicAppTheme theme = preview.getDynamicTheme();
                            // The last argument picks the save flow only for type 0 presets; any
                            // other non-custom type opens the edit flow.
                            themesFragment.startThemeActivity(this.view, preset, theme, this.position,
                                    preset.getType() == 0);
                            return;
                        }
                        themesFragment.showThemeDialog(6, preview);
                        return;
                    }
                    ThemesFragment.showSharePopup(themesFragment, anchor, enabledItems[row], preset.getTitle(), preview);
                    return;
                }
                themesFragment.applyPreview(preview);
                return;
            }
            ThemesFragment.showExtensionPopup(themesFragment, 9, anchor, preset.getTitle(), preview);
            return;
        }
        // Custom rows shift by one after rename at 2 and add 6, 7 and 8; because the type here is
        // 1, row 6 always opens the edit flow and row 7 always opens the save flow.
        switch (row) {
            case 1:
                ThemesFragment.showExtensionPopup(themesFragment, 9, anchor, preset.getTitle(), preview);
                return;
            case 2: {
                // A copy becomes the fragment's current preset, and renamePreset later sets the
                // new title on that copy and stores it, while the dialog gets the original.
                themesFragment.currentPreset = new Preset(preset);
                RenameDialog renameDialog = new RenameDialog();
                renameDialog.preset = preset;
                renameDialog.listener = themesFragment;
                renameDialog.showDialog(themesFragment.requireActivity(), "DynamicRenameDialog");
                return;
            }
            case 3:
                themesFragment.applyPreview(preview);
                return;
            case 4:
                ThemesFragment.showSharePopup(themesFragment, anchor, enabledItems[row], preset.getTitle(), preview);
                return;
            case 5:
                themesFragment.showThemeDialog(6, preview);
                return;
            case 6: {
                DynamicAppTheme theme = preview.getDynamicTheme();
                themesFragment.startThemeActivity(this.view, preset, theme, this.position,
                        preset.getType() == 0);
                return;
            }
            case 7: {
                DynamicAppTheme theme = preview.getDynamicTheme();
                themesFragment.startThemeActivity(this.view, preset, theme, this.position,
                        preset.getType() == 1);
                return;
            }
            case 8: {
                // Delete asks for confirmation in a nested popup, and ItemClickHandler with tag 2
                // receives the choice together with the preset.
                int[] icons = DrawableUtils.getIds(themesFragment.requireContext(), R.array.ads_confirm_icons);
                String[] entries = themesFragment.getResources().getStringArray(R.array.ads_popup_delete);
                ItemClickHandler itemClickHandler = new ItemClickHandler(themesFragment, 2, preset);
                View popupAnchor = this.view;
                ListPopup popup = new ListPopup(popupAnchor, icons, entries, null, itemClickHandler);
                popup.title = themesFragment.getString(R.string.ads_theme);
                popup.build();
                popup.show();
                return;
            }
            default:
                ThemesFragment.showAppPopup(themesFragment, anchor, preview);
                return;
        }
    }
}
