package com.calranix.android.dynamic.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/** App bar that draws a status bar foreground over its top inset. */
public class DynamicAppBarLayout extends AppBarLayout {

    /** Status bar foreground. */
    public Drawable E;
    /** Last window insets it was given. */
    public Object n;
    public int topInset;

    public DynamicAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (E != null && topInset > 0) {
            E.setBounds(0, -getTop(), getWidth(), topInset - getTop());
            E.draw(canvas);
        }
    }
}
