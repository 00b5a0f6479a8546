package app.info.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The author information holder to use as a view holder while displaying
 * {@link AuthorInfoAdapter} to the recycler view.
 */
public final class AuthorInfoHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor to initialize the respective UI components.
     *
     * @param itemView The view to be used for a new card.
     */
    public AuthorInfoHolder(@NonNull View itemView) {
        // Holds only the inflated layout; the adapter sets up its links once on creation and binds
        // nothing.
        super(itemView);
    }

}
