package app.info.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.theme.R;

import card.BaseNoticeAdapter;
import card.NoticeHolder;
import recycler.AdapterConfig;

/**
 * The notice card adapter to show the notice.
 */
public final class NoticeCardAdapter extends BaseNoticeAdapter {

    /**
     * Constructor to initialize the required resources.
     *
     * @param adapterConfig The adapter configuration required to initialize it.
     */
    public NoticeCardAdapter(@NonNull AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Each notice row is a NoticeHolder around a new layout_notice_card view, inflated without
        // attaching so the recycler view can add it.
        return new NoticeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notice_card, parent, false));
    }

}
