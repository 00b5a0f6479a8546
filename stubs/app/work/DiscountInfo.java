// Stand-in for Play Billing: the discount shown for a one-time offer.
package app.work;

import androidx.emoji2.text.p_2;

public final class DiscountInfo {
    public Integer percent;
    /** The formatted discount amount, in h. */
    public p_2 text;
}
