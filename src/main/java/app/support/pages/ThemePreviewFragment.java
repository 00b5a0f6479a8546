/*
 * Serves as the base for the theme preview screens; onThemeAction routes a theme action to
 * whichever activity hosts the fragment.
 */
package app.support.pages;

import android.view.View;

import app.adapter.ThemeDefaults;
import app.base.BasePreferenceFragment;
import app.work.DrawableUtils;
import com.calranix.theme.R;
import com.calranix.theme.activity.HomeActivity;
import com.calranix.theme.activity.WallpaperActivity;

/**
 * Theme preview {@link BasePreferenceFragment} to handle the theme actions.
 */
public class ThemePreviewFragment extends BasePreferenceFragment {

    public void onThemeAction(int action, String theme, View anchor) {
        // With HomeActivity, the action, theme and anchor go to editTheme unchanged. With
        // WallpaperActivity, only action 6 starts the theme activity, using the widget default
        // theme and the wallpaper title. Any other action or host, including no activity at all,
        // does nothing.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) requireActivity();

            homeActivity.editTheme(action, theme, anchor);
        } else if (getActivity() instanceof WallpaperActivity) {
            WallpaperActivity wallpaperActivity = (WallpaperActivity) requireActivity();

            if (action == 6) {
                DrawableUtils.startThemeActivity(wallpaperActivity,
                        "com.calranix.android.dynamic.support.intent.action.THEME", 5,
                        theme, ThemeDefaults.widgetTheme,
                        wallpaperActivity.getString(R.string.ads_wallpaper), anchor);
            }
        }
    }
}
