/*
 * Supplies a two-page pager for the about screen: getCount, getPageTitle and getItem describe the
 * pages, while the other overrides set the navigation bar and its highlighted item, the toolbar
 * title and subtitle, and an info menu whose item opens app info through AppUtils.
 */
package app.support.pages;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.calranix.theme.R;

import fragments.PagerFragment;
import app.util.AppUtils;

/**
 * Two pages: index 1 is the notices page and every other index is the app info page. Titles and
 * pages must stay in step with getCount.
 */
public class AboutTabsFragment extends PagerFragment {
    @Override
    public final int getNavigationBarViewId() {
        return R.id.ads_navigation_bar_view;
    }

    @Override
    public final int getNavigationItemId() {
        return R.id.nav_about;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.ads_menu_info, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.ads_menu_info) {
            AppUtils.showInfo(requireContext());
        }
        // Returns false even after handling the info item, so the selection still goes on to the
        // normal menu processing.
        return false;
    }

    @Override
    public final String getPageTitle(int position) {
        if (position == 1) {
            return getString(R.string.ads_notices);
        }
        return getString(R.string.ads_menu_info);
    }

    @Override
    public final CharSequence getSubtitle() {
        return getString(R.string.ads_about);
    }

    @Override
    public final CharSequence getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int position) {
        if (position == 1) {
            return new NoticeFragment();
        }
        return new AppInfoFragment();
    }
}
