/*
 * Card binder that creates every holder, whatever the view type, by inflating the app card layout
 * into a CardHolder. The view is not attached to the parent, because RecyclerView attaches it
 * itself.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calranix.theme.R;

import recycler.AdapterConfig;

/** Binder of info cards that inflates its own card. */
public abstract class BaseItemAdapter extends BaseCardAdapter {

    public BaseItemAdapter(AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_app_card, parent, false));
    }
}
