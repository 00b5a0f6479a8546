/*
 * Holds the pager that its accessibility actions apply to; the field is set from outside.
 */
package app.dispatch;

import androidx.viewpager2.widget.ViewPager2;

/** Accessibility actions of a pager. */
public class PagerAccessibility {
    public ViewPager2 viewPager;
}
