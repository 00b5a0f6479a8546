/*
 * Plain CardView subclass that only passes the XML constructor through, which lets layouts inflate
 * it by name.
 */
package card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Card used as the frame of the themed toast; a plain card, as the toast is inflated with the
 * application context, which has no MaterialComponents theme.
 */
public class CardContainer extends CardView {

    public CardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
