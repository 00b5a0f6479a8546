/*
 * On every resume, sets the subclass's title on the activity and its subtitle on a BaseActivity,
 * then checks the subclass's item in the navigation bar found by id. Each step is guarded, so a
 * host of another type, a missing bar or a missing item only skips that step.
 */
package fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationBarView;

import ads.fragment.BaseFragment;
import app.search.BaseActivity;

/**
 * Fragment shown by the home navigation: sets the toolbar titles and checks its navigation item.
 */
public abstract class HomeFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof AppCompatActivity) {
            getActivity().setTitle(getTitle());
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setSubtitle(getSubtitle());
        }
        View view = getActivity() != null
                ? getActivity().findViewById(getNavigationBarViewId()) : null;
        // instanceof also rejects null, which covers a detached fragment and an id not present in
        // the layout.
        if (view instanceof NavigationBarView) {
            MenuItem item = ((NavigationBarView) view).getMenu().findItem(getNavigationItemId());
            if (item != null) {
                item.setChecked(true);
            }
        }
    }

    /**
     * Navigation item of this fragment.
     */
    public abstract int getNavigationItemId();

    /**
     * Navigation bar of the activity holding the navigation item.
     */
    public abstract int getNavigationBarViewId();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();
}
