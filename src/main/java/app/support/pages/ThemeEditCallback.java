/*
 * Acts as the theme editor's result callback for ThemesFragment and as a listener for two
 * colour-listener interfaces. The result path reads the edited theme string from the result
 * intent. It stores that theme through the fragment's preset view model against
 * fragment.currentPreset, the preset the editor was opened for. Slider colour changes, additions
 * and removals redraw both preset lists. A picked colour is written into the activity's search
 * field as text.
 */
package app.support.pages;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calranix.theme.room.Preset;

import app.search.BaseActivity;
import app.slider.SliderView;
import app.ui.ColorListener;
import ui.ColorMath;

/**
 * Stores the theme edited in the theme editor: a custom preset is updated, a bundled one is saved
 * as a new custom preset. A picked search colour is searched for; other colour changes redraw
 * the preset lists.
 */
public final class ThemeEditCallback implements ActivityResultCallback<ActivityResult>,
        ColorListener, colors.ColorListener {

    public final ThemesFragment fragment;

    public ThemeEditCallback(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A result that was not RESULT_OK, or one without data, yields null, and the check below
        // then makes no change.
        String theme = result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                ? null : result.getData().getStringExtra(
                        "com.calranix.android.dynamic.support.intent.extra.THEME");
        Preset preset = fragment.currentPreset;
        // Nothing is stored without an edited theme, a preset to apply it to and a view model to
        // save through.
        if (theme == null || preset == null || fragment.presetViewModel == null) {
            return;
        }
        // A type 1 preset is edited in place. Any other type keeps its original, and a new type 1
        // preset is inserted with the old theme as its second argument.
        if (preset.getType() == 1) {
            preset.setTheme(theme);
            fragment.presetViewModel.update(preset);
        } else {
            fragment.presetViewModel.insert(new Preset(theme, preset.getTheme(), 1));
        }
    }

    @Override
    public void onColorChanged(SliderView colorItem, boolean apply) {
        redraw();
    }

    @Override
    public void onColorAdded(SliderView colorItem) {
        redraw();
    }

    @Override
    public void onColorRemoved(SliderView colorItem) {
        redraw();
    }

    @Override
    public void onColorChanged(int position, int color) {
        // The colour becomes search text only when the host activity is a BaseActivity that has a
        // search view.
        if (fragment.getActivity() instanceof BaseActivity
                && ((BaseActivity) fragment.getActivity()).searchView != null) {
            ((BaseActivity) fragment.getActivity()).searchView.setText(
                    ColorMath.toColorString(color, false, false));
        }
    }

    private void redraw() {
        if (fragment.presetsView != null) {
            fragment.presetsView.notifyDataChanged();
            fragment.presetsBottomView.notifyDataChanged();
        }
    }
}
