/*
 * Text input edit text that records its text colour as tintColor when constructed and, each time
 * it is attached, posts a TaskRunnable built with this view. getTextInputLayout finds the
 * TextInputLayout around any such edit text, or returns null.
 */
package com.calranix.android.dynamic.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listener.TaskRunnable;

/** Text input that tints itself to its input layout's box colour. */
public class DynamicTextInputEditText extends TextInputEditText {

    /** Tint colour. */
    public int tintColor;

    public DynamicTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts from the colour the text has just after construction, so it reflects the style
        // and attributes.
        tintColor = getCurrentTextColor();
    }

    /** The input layout holding the edit text, or null. */
    public static TextInputLayout getTextInputLayout(DynamicTextInputEditText editText) {
        // Walks every ancestor, not just the direct parent, so the layout is found even with
        // containers in between. It returns null when the view is detached or has no
        // TextInputLayout above it.
        for (ViewParent parent = editText.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted rather than run here, so the task runs after the current attach pass, once the
        // view sits in its full parent chain.
        post(new TaskRunnable(3, this));
    }
}
