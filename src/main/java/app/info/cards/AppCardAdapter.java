/*
 * Inflates the app card layout into card holders and, when search text is bound, highlights that
 * text in the card's title, subtitle, description and status views using the inherited highlight
 * color. All other binding comes from the base card adapter.
 */
package app.info.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.theme.R;

import card.BaseCardAdapter;
import card.CardHolder;
import recycler.AdapterConfig;
import app.work.DrawableUtils;

/**
 * The app card adapter to show the app card.
 */
public final class AppCardAdapter extends BaseCardAdapter {

    /**
     * Constructor to initialize the required resources.
     *
     * @param adapterConfig The adapter configuration required to initialize it.
     */
    public AppCardAdapter(@NonNull AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false so the recycler view, not the parent, adds the
        // card later.
        return new CardHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_app_card, parent, false));
    }

    @Override
    public final void bindText(@NonNull RecyclerView.ViewHolder holder, @Nullable Object item) {
        CardHolder cardHolder = (CardHolder) holder;
        // The item must be a String or null; any other type makes this cast throw a
        // ClassCastException.
        String text = (String) item;

        DrawableUtils.highlight(text, cardHolder.infoView.getTitleView(), highlightColor);
        DrawableUtils.highlight(text, cardHolder.infoView.getSubtitleView(), highlightColor);
        DrawableUtils.highlight(text, cardHolder.infoView.getDescriptionView(), highlightColor);
        DrawableUtils.highlight(text, cardHolder.infoView.getStatusView(), highlightColor);
    }

}
