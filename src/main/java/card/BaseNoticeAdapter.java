/*
 * Notice binder that casts each holder to NoticeHolder and each item to DynamicInfo, then fills
 * the info view. A null item leaves the view as it was, because bindInfo skips it.
 */
package card;

import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.model.DynamicInfo;

import binder.BaseInfoAdapter;
import recycler.AdapterConfig;

/** Binder of notice cards. */
public abstract class BaseNoticeAdapter extends BaseInfoAdapter {

    public BaseNoticeAdapter(AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInfo(((NoticeHolder) holder).infoView, (DynamicInfo) getItem(position));
    }
}
