/*
 * Binds generic information cards. Each position goes through the base item binding, after which
 * the card icon gets a color type. Search text is highlighted across the card's four text views.
 */
package app.info.cards;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import card.BaseItemAdapter;
import card.CardHolder;
import recycler.AdapterConfig;
import app.work.DrawableUtils;
import app.message.MessageUtils;

/**
 * The information card adapter to show the information.
 */
public final class InfoCardAdapter extends BaseItemAdapter {

    /**
     * Constructor to initialize the required resources.
     *
     * @param adapterConfig The adapter configuration required to initialize it.
     */
    public InfoCardAdapter(@NonNull AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Routes all binding through bindItem so the icon color step runs for every position.
        bindItem((CardHolder) holder, position);
    }

    @Override
    public final void bindText(@NonNull RecyclerView.ViewHolder holder, @Nullable Object item) {
        CardHolder cardHolder = (CardHolder) holder;
        // The item must be a String or null, or this cast throws.
        String text = (String) item;

        DrawableUtils.highlight(text, cardHolder.infoView.getTitleView(), highlightColor);
        DrawableUtils.highlight(text, cardHolder.infoView.getSubtitleView(), highlightColor);
        DrawableUtils.highlight(text, cardHolder.infoView.getDescriptionView(), highlightColor);
        DrawableUtils.highlight(text, cardHolder.infoView.getStatusView(), highlightColor);
    }

    @Override
    public final void bindItem(@NonNull CardHolder holder, int position) {
        super.bindItem(holder, position);
        // Runs after the base binding, so this color type is set after whatever the base binding
        // applies to the icon.
        MessageUtils.setColorType(11, holder.infoView.getIconView());
    }

}
