/*
 * Behaves like CardHolder; the separate type lets notice binders cast to it.
 */
package card;

import android.view.View;

/** Holder of a notice card. */
public class NoticeHolder extends CardHolder {

    public NoticeHolder(View itemView) {
        super(itemView);
    }
}
