/*
 * Callback contract through which preset rows ask their screen to rename a preset, find an item
 * view or refresh an item icon.
 */
package listener;

import android.view.View;

import item.ThemeItem;

/** Preset actions that the presets screen handles. */
public interface PresetListener {
    void renamePreset(String title);

    View findPresetItemView(int position, int type, String theme, int action);

    void updateItemIcon(int position, ThemeItem item, boolean custom);
}
