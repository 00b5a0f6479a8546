package com.calranix.theme.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.recyclerview.widget.DynamicGridLayoutManager;
import com.calranix.theme.R;
import com.calranix.theme.room.Preset;

import theme.ThemeManager;

import preset.PresetAdapter;

import recycler.BaseRecyclerView;

import adapter.ItemListAdapter;

import layout.AdPolicyChecker;

/**
 * Custom recycler view for the presets.
 * {@link Preset} adapter will be set after initializing this view.
 */
public class PresetsView extends BaseRecyclerView {

    /**
     * Type of the presets.
     */
    public int type = 1;

    /**
     * The adapter is attached during construction, so getAdapter() already returns a PresetAdapter
     * once the view is built.
     */
    public PresetsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        PresetAdapter presetAdapter = new PresetAdapter(Preset.DIFF_CALLBACK);
        ThemeManager.getInstance().getTheme(
                true).getHighlightColor(ThemeManager.getInstance().getTheme(true).getSurfaceColor());

        // Field initializers have run by this point, so the adapter gets 1 unless a subclass
        // overrides getType(). The int is copied, so changing type afterwards does not reach the
        // adapter.
        presetAdapter.type = getType();

        setAdapter(presetAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_presets;
    }

    /**
     * Get the type of this view.
     *
     * @return The type of this view.
     */
    public int getType() {
        return type;
    }

    @Override
    public RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        // Only type 2 gives the horizontal list; any other value, including the default 1, falls
        // through to the grid.
        if (getType() == 2) {
            // Horizontal list with a horizontal scroll bar.
            getRecyclerView().setHorizontalScrollBarEnabled(true);
            getRecyclerView().setVerticalScrollBarEnabled(false);
            getRecyclerView().setScrollBarSize(getContext().getResources()
                    .getDimensionPixelSize(R.dimen.ads_scrollbar_size_horizontal));
            return AdPolicyChecker.getLinearLayoutManager(getContext(), 0);
        }

        // Vertical grid with a vertical scroll bar.
        getRecyclerView().setHorizontalScrollBarEnabled(false);
        getRecyclerView().setVerticalScrollBarEnabled(true);
        getRecyclerView().setScrollBarSize(getContext().getResources()
                .getDimensionPixelSize(R.dimen.ads_scrollbar_size));
        // The span count is read from a resource integer, so it can differ per configuration.
        return new DynamicGridLayoutManager(getContext(),
                getContext().getResources().getInteger(R.integer.ads_span_no_drawer), 1, false);
    }

    /**
     * @return {@code true} if the {@link #getAdapter()} is empty.
     */
    public final boolean isAdapterEmpty() {
        // The null check comes first so the later calls never run on a null adapter. A ListAdapter
        // with an empty current list counts as empty before its item count is consulted.
        return getAdapter() == null || (getAdapter() instanceof ListAdapter
                && ((ListAdapter<?, ?>) getAdapter()).getCurrentList().isEmpty())
                || getAdapter().getItemCount() <= 0;
    }

    /**
     * @return {@code true} if the {@link #getAdapter()} has a non-empty item list.
     */
    public final boolean hasItems() {
        // Only an ItemListAdapter can report items; any other adapter type returns false, as does
        // a null or empty items list.
        return !(getAdapter() == null || !(getAdapter() instanceof ItemListAdapter)
                || ((ItemListAdapter) getAdapter()).items == null
                || ((ItemListAdapter) getAdapter()).items.isEmpty());
    }
}
