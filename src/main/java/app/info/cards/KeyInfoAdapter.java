/*
 * Shows one key information section that holds a tutorial item and a key item. The holder is
 * inflated in createViewHolder. Each bind then either wires both items to the click dispatcher
 * from the adapter configuration, or marks both as not clickable when no dispatcher is set.
 */
package app.info.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.view.base.DynamicItemView;
import com.calranix.theme.R;

import app.dialogs.ClickDispatcher;
import binder.BaseInfoAdapter;
import adapters.AppConfig;
import recycler.AdapterConfig;
import app.message.MessageUtils;

public final class KeyInfoAdapter extends BaseInfoAdapter {
    @Override
    public final int getSectionCount() {
        return 1;
    }

    public KeyInfoAdapter(@NonNull AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KeyInfoHolder viewHolder = (KeyInfoHolder) holder;
        DynamicItemView keyView = viewHolder.keyItem;
        DynamicItemView tutorialView = viewHolder.tutorialItem;
        // The adapter configuration must be an AppConfig, or this cast throws a
        // ClassCastException.
        ClickDispatcher clickListener = ((AppConfig) this.adapterConfig).clickListener;
        if (clickListener != null) {
            // With index 0 the listener receives the tutorial item; index 1 falls to the default
            // branch, which passes the key item.
            MessageUtils.setOnClickListener(tutorialView, new ItemClickListener(
                    clickListener, viewHolder, 0));
            MessageUtils.setOnClickListener(keyView, new ItemClickListener(
                    clickListener, viewHolder, 1));
        } else {
            MessageUtils.setClickable(tutorialView, false);
            MessageUtils.setClickable(keyView, false);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KeyInfoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_info_key, parent, false));
    }
}
