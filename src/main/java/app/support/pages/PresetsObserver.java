/*
 * Observes a preset list and pushes each update into one of the two preset views of
 * ThemesFragment. It then marks the presets as loaded and refreshes the options menu.
 */
package app.support.pages;

import androidx.lifecycle.Observer;

import com.calranix.theme.room.Preset;
import com.calranix.theme.view.PresetsView;

import java.util.List;

/** Shows loaded presets: kind 0 the bundled ones in the top list, kind 1 the custom ones below. */
public final class PresetsObserver implements Observer<List<Preset>> {

    public final ThemesFragment fragment;
    public final int kind;

    public PresetsObserver(ThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<Preset> presets) {
        // Any kind other than 0 uses the bottom view.
        PresetsView view = kind == 0 ? fragment.presetsView : fragment.presetsBottomView;
        // A null view drops the update and leaves presetsLoaded unchanged.
        if (view == null) {
            return;
        }
        view.setItems(presets);
        // A finished load stops the refresh indicator.
        view.setRefreshing(false);
        fragment.presetsLoaded = true;
        fragment.refreshOptionsMenu();
    }
}
