package app.info.cards;

import android.view.View;

import androidx.annotation.NonNull;

import com.calranix.android.dynamic.support.view.base.DynamicItemView;

/**
 * A {@link View.OnClickListener} that passes the click on to the listener
 * with one of the items of a {@link KeyInfoHolder}.
 */
public final class ItemClickListener implements View.OnClickListener {

    /**
     * The holder to get the clicked item view.
     */
    public final KeyInfoHolder holder;

    /**
     * The click listener to be called for the view.
     */
    public final View.OnClickListener listener;

    /**
     * The index of the item: {@code 0} for the tutorial item, otherwise the key item.
     */
    public final int viewIndex;

    /**
     * Creates a new item click listener with the given parameters.
     *
     * @param listener The click listener to be called for the view.
     * @param keyInfoHolder The holder containing the item views.
     * @param viewIndex The index of the item view to be passed to the listener.
     */
    public ItemClickListener(@NonNull View.OnClickListener listener, KeyInfoHolder keyInfoHolder, int viewIndex) {
        this.viewIndex = viewIndex;
        this.listener = listener;
        this.holder = keyInfoHolder;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 forwards the tutorial item; every other index, including negative ones, forwards
        // the key item.
        switch (viewIndex) {
            default:
                DynamicItemView itemView = this.holder.keyItem;
                // The listener receives the holder's item view, not the clicked view v, so it gets
                // the same view whichever child fired the click.
                listener.onClick(itemView);
                break;
            case 0:
                itemView = this.holder.tutorialItem;
                listener.onClick(itemView);
                break;
        }
    }

}
