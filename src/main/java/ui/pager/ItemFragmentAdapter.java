/*
 * Serves the pager one fragment per entry in its public items list, using the host's fragment
 * manager and lifecycle. Callers change items and then call refreshItems to notify the pager of
 * the changes.
 */
package ui.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fragments.BaseFragmentAdapter;
import pager.FragmentHost;
import item.FragmentItem;

/**
 * An adapter to show the fragments of its items.
 */
public final class ItemFragmentAdapter extends BaseFragmentAdapter {

    public final ArrayList<FragmentItem> items = new ArrayList<>();

    public ItemFragmentAdapter(@NonNull FragmentHost fragmentHost) {
        super(fragmentHost.getSupportFragmentManager(), fragmentHost.getLifecycle());
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // The position must lie within items, or get throws an IndexOutOfBoundsException.
        return items.get(position).getFragment();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void refreshItems() {
        notifyItemsChanged();
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // With no item animator set, item changes are applied without animation.
        recyclerView.setItemAnimator(null);
    }

}
