/*
 * Base for the home screen. onCreate connects the bottom navigation to onNavigationItemSelected,
 * which builds the home fragment for the tapped item and passes it to switchFragment.
 * switchFragment replaces the container's content through the overridable commitFragment hook and
 * then stores the fragment in currentFragment. The next selection reads currentFragment to skip a
 * repeated tap. New intents that carry a decodable theme are handed to the subclass's importTheme.
 */
package app.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.calranix.theme.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.support.pages.AboutTabsFragment;
import app.support.pages.SupportPagerFragment;
import app.support.pages.ThemePagerFragment;
import files.ThemeFileUtils;
import fragments.HomeFragment;

/**
 * Home activity with a bottom navigation to switch the home fragments.
 */
public abstract class BaseHomeActivity extends BaseActivity {

    /**
     * Null until onCreate looks it up, so it can only be used after that point.
     */
    public BottomNavigationView bottomNavigationView;

    /**
     * Dialog waiting to be shown, null for none.
     */
    public DialogFragment pendingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigationView = findViewById(R.id.ads_navigation_bar_view);
        bottomNavigationView.setVisibility(View.VISIBLE);
        bottomNavigationView.setOnItemSelectedListener(this::onNavigationItemSelected);
        // The second argument is true only on a fresh creation, not when restoring from saved
        // state.
        addHeader(R.layout.ads_header_appbar, savedInstanceState == null);
    }

    /**
     * Offers a theme received as text, file or 2D-code image for import.
     */
    @Override
    public void handleIntent(Intent intent, boolean newIntent) {
        super.handleIntent(intent, newIntent);
        // A theme is read only from a newly delivered intent; in every other case theme stays
        // null.
        String theme = newIntent ? ThemeFileUtils.readTheme(this, intent) : null;
        // Only text that decodes as a theme is imported, so other shared content is ignored.
        if (ThemeFileUtils.decodeTheme(theme) != null) {
            importTheme(theme, getString(R.string.ads_theme));
        }
    }

    /**
     * Shows the home fragment of the navigation item unless it is shown already.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        // Tapping the item of the home fragment already shown keeps that fragment, so it is not
        // rebuilt.
        if (currentFragment instanceof HomeFragment && ((HomeFragment) currentFragment)
                .getNavigationItemId() == item.getItemId()) {
            return true;
        }
        // Any item other than support and about opens the theme pager at its first page.
        Fragment fragment = item.getItemId() == R.id.nav_support ? new SupportPagerFragment()
                : item.getItemId() == R.id.nav_about ? new AboutTabsFragment()
                : ThemePagerFragment.newInstance(0);
        switchFragment(fragment);
        // Returning true lets the navigation view mark the item as selected.
        return true;
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // Replacing under one tag keeps a single home fragment in the container. A fragment that
        // is not a HomeFragment reaches the hook as null.
        commitFragment(getSupportFragmentManager().beginTransaction().replace(
                R.id.ads_container, fragment, "ads_fragment"), fragment instanceof HomeFragment
                ? (HomeFragment) fragment : null);
        // Set after the commit call, so the next onNavigationItemSelected compares against the new
        // fragment.
        currentFragment = fragment;
    }

    /**
     * Commits the transaction showing the home fragment.
     */
    public void commitFragment(FragmentTransaction transaction, HomeFragment homeFragment) {
        // Allowing state loss avoids an exception when a switch happens after the state is saved.
        // Subclasses override this to make use of homeFragment.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAddHeader(View header) {
        super.onAddHeader(header);
        // There is nothing to fill when no header view was added.
        if (header == null) {
            return;
        }
        ImageView icon = header.findViewById(R.id.ads_header_appbar_icon);
        TextView title = header.findViewById(R.id.ads_header_appbar_title);
        if (icon != null) {
            icon.setImageDrawable(getHeaderIcon());
        }
        // The app label is used only when no header title was set.
        if (title != null && headerTitle == null) {
            title.setText(getApplicationInfo().loadLabel(getPackageManager()));
        }
    }

    /**
     * Counts a fragment switch as a home event only when the user makes it.
     */
    public boolean shouldCountHomeEvents() {
        // Switches made while the activity is being created or restored, before it resumes, are
        // not counted.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Text to share the app.
     */
    public String getShareData() {
        // The app name, then on a new line the store page URL for this package name.
        return getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id="
                + getPackageName();
    }

    /**
     * {@code true} for a start that is not a recreation.
     */
    public abstract boolean isNewStart();

    /**
     * {@code true} if the device supports the dynamic theme.
     */
    public abstract boolean isThemeSupported();

    /**
     * Shown in the header's icon view by onAddHeader.
     */
    public abstract Drawable getHeaderIcon();

    /**
     * Imports the theme string under the title, or opens the theme dialog for a null theme.
     */
    public abstract void importTheme(String theme, String title);
}
