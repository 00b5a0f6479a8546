/*
 * Theme editor fragment. onViewCreated loads the theme from the arguments into the preview and
 * builds one colour row per colour title. Each row's listener calls setColor, which writes the
 * key, reapplies the preview and refreshes all rows through updateColors. onResume adds a save
 * button once a theme is loaded, and finishWithResult sets the activity result.
 */
package editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.setting.base.DynamicColorPreference;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;

import ads.fragment.BaseFragment;
import app.dialogs.ClickDispatcher;
import app.search.BaseActivity;
import theme.ThemeManager;

/**
 * Theme editor: previews the theme received in the arguments, changes its colours with a colour
 * row each and returns it when saved. A row's default colour is the default theme's: picking it
 * gives the key back the default theme's value, auto included.
 */
public class ThemeFragment extends BaseFragment {

    public DynamicThemePreview<DynamicAppTheme> themePreview;
    public DynamicAppTheme defaultTheme;
    public DynamicColorPreference[] colorPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ads_fragment_theme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themePreview = view.findViewById(R.id.ads_theme_preview);
        // The THEME argument is used first, with THEME_DEFAULT as the fallback for the preview.
        DynamicAppTheme theme = ThemeManager.getAppTheme(requireArguments().getString(
                "com.calranix.android.dynamic.support.intent.extra.THEME"));
        themePreview.setDynamicTheme(theme != null ? theme : ThemeManager.getAppTheme(
                requireArguments().getString("com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT")));
        // If neither argument gives a theme, no rows are built and colorPreferences stays null.
        if (themePreview.getDynamicTheme() == null) {
            return;
        }
        // Without a default theme, a colour goes back to the theme as it was opened.
        defaultTheme = ThemeManager.getAppTheme(requireArguments().getString(
                "com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT"));
        if (defaultTheme == null) {
            defaultTheme = new DynamicAppTheme(themePreview.getDynamicTheme());
        }
        String[] titles = getResources().getStringArray(R.array.ads_theme_colors);
        colorPreferences = new DynamicColorPreference[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Row i stands for theme key i + 1, so the first title edits key 1; this final copy is
            // what the listener captures.
            final int index = i + 1;
            colorPreferences[i] = new DynamicColorPreference(view.getContext(), null);
            colorPreferences[i].setTitle(titles[i]);
            // getColor gives the resolved colour that the row shows as its default.
            colorPreferences[i].setDefaultColor(defaultTheme.getColor(index));
            // The listener ignores the position it is given and passes the captured key.
            colorPreferences[i].dynamicColorListener = (position, color) -> setColor(index, color);
            ((ViewGroup) view.findViewById(R.id.ads_theme_colors)).addView(colorPreferences[i]);
        }
        // Runs after all rows exist, so every row shows the theme's colour rather than its
        // default.
        updateColors();
    }

    /** Sets the colour of a key on the theme, or the default theme's value for its default. */
    public void setColor(int index, int color) {
        // The row for key index sits at index - 1. If the picked colour equals the row's default,
        // the raw value of the default theme is stored, so an auto default stays auto instead of
        // becoming a fixed colour.
        themePreview.getDynamicTheme().set(index,
                color == colorPreferences[index - 1].getDefaultColor()
                        ? defaultTheme.get(index) : color);
        // The preview is redrawn before the rows are refreshed, so both show the new value.
        themePreview.applyTheme();
        updateColors();
    }

    /** Shows the theme's colours in the rows, auto ones resolved. */
    public void updateColors() {
        for (int i = 0; i < colorPreferences.length; i++) {
            // getColor returns resolved colours, so rows show real colours even for auto keys.
            colorPreferences[i].setColor(themePreview.getDynamicTheme().getColor(i + 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The save button is only offered in a BaseActivity and only while a theme is loaded.
        if (getActivity() instanceof BaseActivity && themePreview.getDynamicTheme() != null) {
            ((BaseActivity) getActivity()).showActionButton(R.drawable.ads_ic_save, R.string.ads_save,
                    View.VISIBLE, new ClickDispatcher(12, this));
        }
    }

    /**
     * Sets the result of the activity and finishes it when asked.
     */
    public void finishWithResult(int resultCode, Intent data, boolean finish) {
        // The result is set before finishing, so the caller receives it when the activity closes.
        requireActivity().setResult(resultCode, data);
        if (finish) {
            // Finishes through supportFinishAfterTransition, which plays the exit transition
            // first.
            requireActivity().supportFinishAfterTransition();
        }
    }
}
