/*
 * Supplies a three-page support pager with data, help and contact pages, together with its
 * navigation and title values. getPageTitle and getItem use the same position mapping: 1 is help,
 * 2 is contact, and every other position, including 0, is data. The data page receives the URI
 * from this fragment's own arguments under the same key, so the caller's URI reaches it.
 */
package app.support.pages;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fragments.PagerFragment;

import com.calranix.theme.R;

public class SupportPagerFragment extends PagerFragment {

    @Override
    public final String getPageTitle(int position) {
        // Position 0 and any position outside 1 and 2 fall to the default, which keeps titles in
        // step with getItem.
        switch (position) {
            case 1:
                return getString(R.string.ads_nav_help);
            case 2:
                return getString(R.string.ads_support_contact);
            default:
                return getString(R.string.ads_data);
        }
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new HelpFragment();
            case 2:
                return new ContactFragment();
            default: {
                // The URI is read from this fragment's arguments and placed into a fresh Bundle
                // under the same key. That way the new DataFragment sees exactly what was passed
                // in.
                Uri uri = (Uri) getParcelableArgument(
                        "com.calranix.android.dynamic.support.intent.extra.URI");
                Fragment fragment = new DataFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.calranix.android.dynamic.support.intent.extra.URI", uri);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    @Override
    public final int getNavigationItemId() {
        return R.id.nav_support;
    }

    @Override
    public final int getNavigationBarViewId() {
        return R.id.ads_navigation_bar_view;
    }

    @Nullable
    @Override
    public final CharSequence getSubtitle() {
        return getString(R.string.ads_nav_support);
    }

    @Nullable
    @Override
    public final CharSequence getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public final int getCount() {
        // Must match the positions handled in getPageTitle and getItem.
        return 3;
    }
}
