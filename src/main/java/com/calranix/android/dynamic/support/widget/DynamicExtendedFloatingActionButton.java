/*
 * Extended floating action button that stores its inflated side paddings and its layout width and
 * height for later size changes. applyState maps a state number to show, extend or shrink.
 * getCollapsedSize and getCollapsedPadding give the size and padding of the icon-only form, worked
 * out from the current paddings and icon size.
 */
package com.calranix.android.dynamic.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.widget.StatefulFab;

/** Extended floating action button that keeps its extended paddings and height for its size strategies. */
public class DynamicExtendedFloatingActionButton extends fab.ExtendedFab
        implements StatefulFab {

    /** Extended padding start and end. */
    public int extendedPaddingStart;
    public int extendedPaddingEnd;
    /** Shrinks when a mini button is required. */
    public boolean shrinkOnMini;
    /** Extends again when the state is reset. */
    public boolean extendOnReset;

    public DynamicExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Snapshot of the paddings at inflation time; later padding changes do not update these
        // fields.
        extendedPaddingStart = getPaddingStart();
        extendedPaddingEnd = getPaddingEnd();
        extendOnReset = true;
    }

    @Override
    public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Stores the requested width and height in the inherited fields each time new parameters
        // are set, after the base class has applied them.
        layoutWidth = params.width;
        layoutHeight = params.height;
    }

    /** Size of the collapsed button: the icon and its padding on both sides. */
    public int getCollapsedSize() {
        // The smaller side padding is used on both sides around the icon. For example, paddings 16
        // and 20 with a 24 icon give 16 * 2 + 24 = 56.
        return Math.min(getPaddingStart(), getPaddingEnd()) * 2 + getIconSize();
    }

    public int getCollapsedPadding() {
        // Gives back the smaller padding. With the numbers above: (56 - 24) / 2 = 16.
        return (getCollapsedSize() - getIconSize()) / 2;
    }

    @Override
    public void applyState(int state) {
        // State 1 shows the button and 3 extends it; every other value, including 0 and 2, shrinks
        // it.
        switch (state) {
            case 1:
                show();
                break;
            case 3:
                extend();
                break;
            default:
                shrink();
                break;
        }
    }
}
