/*
 * Page adapter that keeps its FragmentManager so it can walk the pages currently held there and
 * paint their views. Subclasses decide how items are refreshed.
 */
package fragments;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Fragment pager adapter that can refresh its pages and colour them.
 */
public abstract class BaseFragmentAdapter extends FragmentStateAdapter {

    public final FragmentManager fragmentManager;

    /**
     * Background colour of the pages.
     */
    public int color;

    public BaseFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows the current items again.
     */
    public abstract void refreshItems();

    @SuppressLint("NotifyDataSetChanged")
    public void notifyItemsChanged() {
        // Signals a full data change, so every page is rebound at once.
        notifyDataSetChanged();
    }

    /**
     * Applies the colour to the shown pages.
     */
    public void refreshColors() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Fragments whose view is not created yet are skipped and do not get the colour until
            // this runs again.
            if (fragment.getView() != null) {
                fragment.getView().setBackgroundColor(color);
            }
        }
    }
}
