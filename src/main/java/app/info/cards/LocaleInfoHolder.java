package app.info.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The locale information helper holder to use as a view holder while
 * displaying {@link LocaleInfoAdapter} to the recycler view.
 */
public final class LocaleInfoHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor to initialize the respective UI components.
     *
     * @param itemView The view to be used for a new card.
     */
    public LocaleInfoHolder(@NonNull View itemView) {
        // Holds only the inflated layout; the adapter configures the translators view once when
        // creating it.
        super(itemView);
    }

}
