/*
 * Inflates a layout with tabs and a ViewPager2 and wires them in onViewCreated. An inline adapter
 * takes page creation and count from getItem and getCount, a TabLayoutMediator labels the tabs
 * with getPageTitle, and page changes go to onPageSelected. Resume and pause are mirrored as
 * onShow(true) and onHide(true), and resuming also collapses an expanded search view when the
 * pages cannot be searched.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calranix.theme.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.search.BaseActivity;

/**
 * Home fragment showing its pages in a view pager with tabs.
 */
public abstract class PagerFragment extends HomeFragment {

    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ads_fragment_view_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.ads_tab_layout);
        viewPager = view.findViewById(R.id.ads_view_pager);
        // Swiping is off by default because isNavigationEnabled returns false; tapping a tab still
        // changes the page.
        viewPager.setUserInputEnabled(isNavigationEnabled());
        // The adapter is built with this fragment, so the pages are child fragments tied to this
        // fragment's lifecycle.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return getItem(position);
            }

            @Override
            public int getItemCount() {
                return getCount();
            }
        });
        // attach() must run after setAdapter, because the mediator reads the adapter to build the
        // tabs.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(getPageTitle(position))).attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                PagerFragment.this.onPageSelected(position);
            }
        });
        // The starting page from the arguments is applied only on first creation, and a missing
        // key reads as page 0. After a restore, the pager keeps its saved page.
        if (savedInstanceState == null && getArguments() != null) {
            viewPager.setCurrentItem(getArguments().getInt("ads_args_view_pager_page"), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isSearchEnabled() && getActivity() instanceof BaseActivity
                && ((BaseActivity) getActivity()).isSearchViewExpanded()) {
            ((BaseActivity) getActivity()).collapseSearchView();
        }
        onShow(true);
    }

    @Override
    public void onPause() {
        // onHide runs before super.onPause, so the subclass is called while the fragment is still
        // resumed.
        onHide(true);
        super.onPause();
    }

    /**
     * Called when this fragment is shown; {@code resumed} when the fragment resumes.
     */
    public void onShow(boolean resumed) { }

    /**
     * Called when this fragment is hidden; {@code paused} when the fragment pauses.
     */
    public void onHide(boolean paused) { }

    /**
     * Called when the page at the position is selected.
     */
    public void onPageSelected(int position) { }

    /**
     * {@code true} to let the user swipe between the pages.
     */
    public boolean isNavigationEnabled() {
        return false;
    }

    /**
     * {@code true} if the pages can be searched.
     */
    public boolean isSearchEnabled() {
        return false;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public abstract String getPageTitle(int position);
}
