/*
 * Creates the single locale information section around the translators info view. At creation the
 * links are arranged by a flexbox layout in centered rows, and the icon gets a color type. The
 * last link's color is replaced by the theme accent color, and update redraws the view. Binding is
 * empty because everything is set when the holder is created.
 */
package app.info.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.calranix.android.dynamic.support.recyclerview.widget.DynamicFlexboxLayoutManager;
import com.calranix.android.dynamic.support.view.base.DynamicInfoView;
import com.calranix.theme.R;

import binder.BaseInfoAdapter;
import recycler.AdapterConfig;
import theme.ThemeManager;
import app.message.MessageUtils;

/**
 * A helper adapter class to show the locale information in the recycler view.
 */
public final class LocaleInfoAdapter extends BaseInfoAdapter {

    /**
     * Constructor to initialize the required resources.
     *
     * @param adapterConfig The adapter configuration required to initialize it.
     */
    public LocaleInfoAdapter(@NonNull AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        LocaleInfoHolder holder = new LocaleInfoHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_info_locale, parent, false));

        DynamicInfoView infoView = holder.itemView.findViewById(R.id.info_translators);

        if (infoView.getLinksView() != null) {
            RecyclerView recyclerView = infoView.getLinksView();
            FlexboxLayoutManager manager = new DynamicFlexboxLayoutManager(infoView.getContext());
            // Row direction with centered content places the links left to right with each line
            // centered, instead of the grid used by the other info cards.
            manager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
            manager.setJustifyContent(com.google.android.flexbox.JustifyContent.CENTER);
            recyclerView.setLayoutManager(manager);

            // The icon color type is set only when the links view exists, because this call sits
            // inside that check.
            MessageUtils.setColorType(11, infoView.getIconView());
        }

        if (infoView.getLinksColors() != null) {
            Integer[] integers = infoView.getLinksColors();
            // Replaces only the last entry, so the array must hold at least one color; with three
            // links, index 2 changes.
            integers[integers.length - 1] = ThemeManager.getInstance().getTheme(true).getAccentColor();
            infoView.setLinksColors(integers);
            infoView.update();
        }

        return holder;
    }

    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final int getSectionCount() {
        return 1;
    }

}
