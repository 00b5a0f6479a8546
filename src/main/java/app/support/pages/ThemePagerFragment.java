/*
 * Hosts the home pager with presets, settings and, where supported, wallpaper pages, and manages
 * the activity's floating preview button. newInstance stores the start page and a null URI in the
 * arguments. getItem forwards that URI to the settings and wallpaper pages. onShow, onPageSelected
 * and onHide all end in either showThemePreview or hideActionButton. The button appears only on
 * the wallpaper page while the app is unlocked and the view is visible.
 */
package app.support.pages;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calranix.theme.R;

import app.search.BaseActivity;
import app.dialogs.ClickDispatcher;
import fragments.PagerFragment;
import helper.IntegrationHelper;

public class ThemePagerFragment extends PagerFragment {
    public static ThemePagerFragment newInstance(int page) {
        ThemePagerFragment fragment = new ThemePagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ads_args_view_pager_page", page);
        // A null URI is stored explicitly, so the settings and wallpaper pages get a null URI when
        // opened through this factory.
        bundle.putParcelable("com.calranix.android.dynamic.support.intent.extra.URI", null);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getNavigationItemId() {
        return R.id.nav_home;
    }

    @Override
    public final int getNavigationBarViewId() {
        return R.id.ads_navigation_bar_view;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.getString(R.string.ads_theme);
    }

    @Override
    public final CharSequence getTitle() {
        return this.getString(R.string.app_name);
    }

    @Override
    public final void onHide(boolean paused) {
        super.onHide(paused);
        ((BaseActivity)this.requireActivity()).hideActionButton();
    }

    @Override
    public final void onShow(boolean resumed) {
        super.onShow(resumed);
        // The preview button is only considered while the view is attached to a window and visible.
        // In every other case the action button is hidden.
        if (this.isAdded() && !this.isHidden()) {
            View view = this.rootView;
            if (view != null && view.getWindowToken() != null && this.rootView.getVisibility() == View.VISIBLE) {
                this.showThemePreview();
                return;
            }
        }

        ((BaseActivity)this.requireActivity()).hideActionButton();
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    public final void showThemePreview() {
        int currentItem;
        // A pager not yet created gives -1, so the button is hidden.
        ViewPager2 viewPager = this.viewPager;
        if (viewPager != null) {
            currentItem = viewPager.getCurrentItem();
        } else {
            currentItem = -1;
        }

        // The preview action is only offered on the wallpaper page.
        if (currentItem == 2 && IntegrationHelper.isUnlocked()) {
            ((BaseActivity)this.requireActivity()).showActionButton(R.drawable.ads_ic_preview, R.string.ads_theme_preview, 0, new ClickDispatcher(20, this));
        } else {
            ((BaseActivity)this.requireActivity()).hideActionButton();
        }

    }

    @Override
    public final void onPageSelected(int position) {
        this.showThemePreview();
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions 1 and 2 each get the URI argument in a fresh bundle, so SettingsFragment and
        // WallpaperFragment can act on it.
        if (position == 1) {
            Uri uri = (Uri)this.getParcelableArgument("com.calranix.android.dynamic.support.intent.extra.URI");
            Fragment fragment = new SettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.calranix.android.dynamic.support.intent.extra.URI", uri);
            fragment.setArguments(bundle);
            return fragment;
        }
        if (position == 2) {
            Uri uri = (Uri)this.getParcelableArgument("com.calranix.android.dynamic.support.intent.extra.URI");
            Fragment fragment = new WallpaperFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.calranix.android.dynamic.support.intent.extra.URI", uri);
            fragment.setArguments(bundle);
            return fragment;
        }
        // Position 0, and any other position, gives the presets page.
        return new ThemesFragment();
    }

    @Override
    public final int getCount() {
        Context context = this.getContext();
        // The wallpaper page needs live wallpaper support.
        if (context == null ? false : context.getPackageManager().hasSystemFeature("android.software.live_wallpaper")) {
            return 3;
        }
        return 2;
    }

    @Override
    public final String getPageTitle(int position) {
        if (position == 1) {
            return this.getString(R.string.ads_nav_settings);
        }
        if (position == 2) {
            return this.getString(R.string.ads_wallpaper);
        }
        // Position 0 and any other position use the presets title, matching getItem.
        return this.getString(R.string.ads_picker_presets);
    }
}
