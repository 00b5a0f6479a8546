package card;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/** Card used as the frame of the themed toast. */
public class CardContainer extends MaterialCardView {

    public CardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
