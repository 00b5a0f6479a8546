/*
 * Reuses the full-width header row of its parent binder to show the empty state.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.view.DynamicHeader;
import com.calranix.theme.R;

import recycler.AdapterConfig;

/** Binder of the row shown when the list is empty. */
public class BaseEmptyAdapter extends BaseHeaderAdapter {

    public BaseEmptyAdapter(AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicHeader header = (DynamicHeader) holder.itemView;
        header.setIcon(header.getContext().getDrawable(R.drawable.ads_ic_help_outline));
        // The title is cleared so a recycled header does not keep the text of an earlier item.
        header.setTitle(null);
    }
}
