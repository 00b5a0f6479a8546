/*
 * App bar that, after its normal drawing, paints statusBarForeground over the band from its top
 * edge down to topInset. Nothing is drawn while the drawable is null or topInset is 0 or less. The
 * public fields are set from outside this class.
 */
package com.calranix.android.dynamic.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/** App bar that draws a status bar foreground over its top inset. */
public class DynamicAppBarLayout extends AppBarLayout {

    /** Status bar foreground. */
    public Drawable statusBarForeground;
    /** Last window insets it was given. */
    public Object lastInsets;
    public int topInset;

    public DynamicAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (statusBarForeground != null && topInset > 0) {
            // Subtracting getTop keeps the band fixed in parent space: with top 0 and inset 24 it
            // covers 0 to 24; once the bar scrolls to top -10 it covers 10 to 34 in view space,
            // the same screen rows. Drawn after super.draw, so it lies over the bar's content.
            statusBarForeground.setBounds(0, -getTop(), getWidth(), topInset - getTop());
            statusBarForeground.draw(canvas);
        }
    }
}
