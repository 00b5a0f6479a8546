/*
 * Creates each row in code as a DynamicHeader and binds it with the title of the item at its
 * position.
 */
package holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calranix.android.dynamic.support.model.DynamicInfo;
import com.calranix.android.dynamic.support.view.DynamicHeader;

import binder.BaseInfoAdapter;
import recycler.AdapterConfig;

/** Binder of section headers, spanning the whole width of a grid. */
public class BaseHeaderAdapter extends BaseInfoAdapter {

    public BaseHeaderAdapter(AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        DynamicHeader header = new DynamicHeader(parent.getContext());
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span makes the header cross every column when a staggered grid lays it out.
        params.setFullSpan(true);
        header.setLayoutParams(params);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(header) { };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items must be DynamicInfo or null, and a null item clears the title.
        DynamicInfo info = (DynamicInfo) getItem(position);
        ((DynamicHeader) holder.itemView).setTitle(info != null ? info.getTitle() : null);
    }
}
