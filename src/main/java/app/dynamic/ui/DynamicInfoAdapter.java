package app.dynamic.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.dynamic.adapter.BaseDynamicAdapter;
import app.dynamic.holder.DynamicInfoBinder;

import com.calranix.android.dynamic.support.model.DynamicInfo;

/**
 * An adapter to inflate dynamic info items.
 */
public final class DynamicInfoAdapter extends BaseDynamicAdapter {

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder The view holder to bind the items.
     * @param position The position of the item which is to be displayed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With null items no binding happens; otherwise items must be a List whose every position
        // holds a DynamicInfo, and the holder comes from getHolder by view type, not the passed
        // holder.
        if (items != null) {
            ((DynamicInfoBinder) getHolder(getItemViewType(position)))
                    .bind((DynamicInfo) items.get(position));
        }

        // Runs after any binding, and also when items is null.
        super.onBindViewHolder(holder, position);
    }
}
