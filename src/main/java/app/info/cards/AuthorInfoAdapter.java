/*
 * Creates the single author information section and configures each inflated info view once. The
 * links get a grid layout whose column count comes from a resource. The first link's color is then
 * replaced with the current theme's error color, and update redraws the view. Binding does
 * nothing, since the content is fixed when the holder is created.
 */
package app.info.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.recyclerview.widget.DynamicGridLayoutManager;
import com.calranix.android.dynamic.support.view.base.DynamicInfoView;
import com.calranix.theme.R;

import binder.BaseInfoAdapter;
import recycler.AdapterConfig;
import theme.ThemeManager;

/**
 * A helper adapter class to show the author information in the recycler view.
 */
public final class AuthorInfoAdapter extends BaseInfoAdapter {

    /**
     * Constructor to initialize the required resources.
     *
     * @param adapterConfig The adapter configuration required to initialize it.
     */
    public AuthorInfoAdapter(@NonNull AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        AuthorInfoHolder holder = new AuthorInfoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_info_author, parent, false));

        DynamicInfoView infoView = holder.itemView.findViewById(R.id.info_author);
        if (infoView.getLinksView() != null) {
            Context context = infoView.getContext();
            RecyclerView linksView = infoView.getLinksView();
            int count = infoView.getContext().getResources().getInteger(
                    R.integer.ads_span_normal);

            // Same grid setup as the app information card, but without a custom span lookup for
            // the last link.
            linksView.setLayoutManager(new DynamicGridLayoutManager(context, count, 1, false));
        }

        if (infoView.getLinksColors() != null) {
            Integer[] integers = infoView.getLinksColors();
            // Only index 0 changes, so the colors array must not be empty; the other link colors
            // keep their values.
            integers[0] = ThemeManager.getInstance().getTheme(true).getErrorColor();
            infoView.setLinksColors(integers);
            // Called after setLinksColors so the new color is applied to the view.
            infoView.update();
        }

        return holder;
    }

    /**
     * Left empty because the holder is fully set up when it is created.
     */
    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final int getSectionCount() {
        return 1;
    }

}
