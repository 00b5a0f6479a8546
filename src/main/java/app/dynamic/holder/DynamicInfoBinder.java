/*
 * Shows one DynamicInfo, stored by bind, in the info view of a card holder. bind has to be called
 * before items are bound, because bindItem uses whatever info is stored at that moment.
 */
package app.dynamic.holder;


import androidx.recyclerview.widget.RecyclerView;

import card.CardHolder;
import card.BaseItemAdapter;
import com.calranix.android.dynamic.support.model.DynamicInfo;

import recycler.AdapterConfig;

/** Binder showing the info handed to {@link #bind} in a card. */
public class DynamicInfoBinder extends BaseItemAdapter {

    private DynamicInfo info;

    public DynamicInfoBinder(AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    public void bind(DynamicInfo info) {
        this.info = info;
    }

    @Override
    public void bindItem(CardHolder holder, int position) {
        bindInfo(holder.infoView, info);
    }

    @Override
    public void bindText(RecyclerView.ViewHolder holder, Object item) {
        // A null item is skipped. Otherwise its text is highlighted in the card's title using the
        // adapter's highlightColor.
        if (item != null) {
            app.work.DrawableUtils.highlight(item.toString(),
                    ((CardHolder) holder).infoView.getTitleView(), highlightColor);
        }
    }
}
