/*
 * Base for binders that each serve one kind of row from a shared AdapterConfig. Subclasses create
 * and bind holders, while this class reads the config's item list and treats a null list as empty.
 * bindInfo copies every field of a DynamicInfo into a DynamicInfoView, including links with
 * drawables and colours resolved from resource ids.
 */
package binder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.model.DynamicInfo;
import com.calranix.android.dynamic.support.view.base.DynamicInfoView;

import recycler.AdapterConfig;

/** Creates and binds one kind of row of an {@link AdapterConfig}. */
public abstract class BaseInfoAdapter {

    public final AdapterConfig adapterConfig;

    public BaseInfoAdapter(AdapterConfig adapterConfig) {
        this.adapterConfig = adapterConfig;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Rows this binder takes; by default one per item. */
    public int getSectionCount() {
        return adapterConfig.items != null ? adapterConfig.items.size() : 0;
    }

    public Object getItem(int position) {
        // A null list or a position past the end gives null instead of throwing; the position must
        // not be negative.
        return adapterConfig.items != null && position < adapterConfig.items.size()
                ? adapterConfig.items.get(position) : null;
    }

    /** Shows the info in the view. */
    public static void bindInfo(DynamicInfoView view, DynamicInfo info) {
        // A null view or a null info makes the call do nothing.
        if (view == null || info == null) {
            return;
        }
        view.setIcon(info.getIcon());
        view.setIconBig(info.getIconBig());
        view.setTitle(info.getTitle());
        view.setSubtitle(info.getSubtitle());
        view.setDescription(info.getDescription());
        view.setStatus(info.getStatus());
        view.setLinks(info.getLinks(), info.getLinksSubtitles(), info.getLinksUrls(),
                DynamicInfoView.getDrawables(view.getContext(), info.getLinksIconsResId()),
                DynamicInfoView.getColors(view.getContext(), info.getLinksColorsResId()));
    }
}
