package app.info.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app information holder to use as a view holder while displaying
 * {@link AppInfoAdapter} to the recycler view.
 */
public final class AppInfoHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor to initialize the respective UI components.
     *
     * @param itemView The view to be used for a new card.
     */
    public AppInfoHolder(@NonNull View itemView) {
        // Holds only the inflated layout; its views are set up once when the adapter creates it.
        super(itemView);
    }

}
