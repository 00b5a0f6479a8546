package editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;

import ads.fragment.AdFragment;
import app.dialogs.ClickDispatcher;
import app.search.BaseActivity;
import theme.ThemeManager;

/**
 * Theme editor: previews the theme received in the arguments and returns it when saved.
 */
public class ThemeFragment extends AdFragment {

    public DynamicThemePreview<DynamicAppTheme> themePreview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ads_fragment_theme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themePreview = view.findViewById(R.id.ads_theme_preview);
        DynamicAppTheme theme = ThemeManager.getAppTheme(x0().getString(
                "com.calranix.android.dynamic.support.intent.extra.THEME"));
        themePreview.setDynamicTheme(theme != null ? theme : ThemeManager.getAppTheme(
                x0().getString("com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT")));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (T() instanceof BaseActivity && themePreview.getDynamicTheme() != null) {
            ((BaseActivity) T()).showActionButton(R.drawable.ads_ic_save, R.string.ads_save,
                    View.VISIBLE, new ClickDispatcher(12, this));
        }
    }

    /**
     * Sets the result of the activity and finishes it when asked.
     */
    public void finishWithResult(int resultCode, Intent data, boolean finish) {
        w0().setResult(resultCode, data);
        if (finish) {
            w0().supportFinishAfterTransition();
        }
    }
}
