/*
 * Item view that inserts a full-size card as its first child during construction.
 */
package item;

import android.content.Context;
import android.util.AttributeSet;

import com.calranix.android.dynamic.support.view.base.DynamicItemView;
import com.google.android.material.card.MaterialCardView;

/** Item row set on a card background. */
public class BackgroundItemView extends DynamicItemView {

    public BackgroundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MaterialCardView card = new MaterialCardView(context);
        // Made non-clickable so the card does not take touches meant for the item.
        card.setClickable(false);
        // Index 0 draws the card beneath every other child.
        addView(card, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
