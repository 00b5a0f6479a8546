/*
 * Looks up the DynamicInfoView by id once, when the holder is created, so each bind reuses it. A
 * layout without that id leaves the field null.
 */
package card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.view.base.DynamicInfoView;
import com.calranix.theme.R;

/** Holder of a card showing a {@link DynamicInfoView}. */
public class CardHolder extends RecyclerView.ViewHolder {

    public final DynamicInfoView infoView;

    public CardHolder(View itemView) {
        super(itemView);
        infoView = itemView.findViewById(R.id.ads_dynamic_info_view);
    }
}
