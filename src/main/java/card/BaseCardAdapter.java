/*
 * Binds cards by casting each item to DynamicInfo and copying it into the card's info view.
 * Subclasses create holders and implement bindText, and can read the public highlightColor.
 */
package card;

import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.model.DynamicInfo;

import binder.BaseInfoAdapter;
import recycler.AdapterConfig;

/** Binder of info cards; {@link #bindText} marks a searched text in a card. */
public abstract class BaseCardAdapter extends BaseInfoAdapter {

    public int highlightColor;

    public BaseCardAdapter(AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    public abstract void bindText(RecyclerView.ViewHolder holder, Object item);

    public void bindItem(CardHolder holder, int position) {
        bindInfo(holder.infoView, (DynamicInfo) getItem(position));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders must be CardHolder and items DynamicInfo, or the casts throw.
        bindItem((CardHolder) holder, position);
    }
}
