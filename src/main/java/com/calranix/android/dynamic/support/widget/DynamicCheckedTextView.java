/*
 * AppCompatCheckedTextView subclass that adds only the attribute constructor, which layout
 * inflation calls.
 */
package com.calranix.android.dynamic.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/** Checked text view of the themed widgets. */
public class DynamicCheckedTextView extends AppCompatCheckedTextView {

    public DynamicCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
