/*
 * Holds the key info layout and looks up its tutorial and key item views once, so each bind can
 * reuse them without searching again.
 */
package app.info.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.view.base.DynamicItemView;
import com.calranix.theme.R;

public final class KeyInfoHolder extends RecyclerView.ViewHolder {
    public final DynamicItemView keyItem;
    public final DynamicItemView tutorialItem;

    public KeyInfoHolder(View v) {
        super(v);
        this.tutorialItem = v.findViewById(R.id.info_tutorial);
        this.keyItem = v.findViewById(R.id.info_key);
    }
}
