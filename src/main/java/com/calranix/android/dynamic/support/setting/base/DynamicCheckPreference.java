/*
 * Preference row that keeps a boolean under its key and shows it in a switch. The constructor
 * reads the stored value, adds a switch that does not take clicks itself and routes row clicks
 * through a ClickDispatcher. update re-reads the stored value, and setChecked writes it; both then
 * run the same TaskRunnable(0), update by posting it and setChecked at once.
 */
package com.calranix.android.dynamic.support.setting.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.dialogs.ClickDispatcher;
import app.ui.listener.DynamicCheckPreferenceListener;
import app.ui.listener.TaskRunnable;

/** Preference row with a switch; the checked state {@link #checked} is kept under its key. */
public class DynamicCheckPreference extends DynamicSimplePreference {

    /** Checked state. */
    public boolean checked;
    protected CompoundButton compoundButton;
    protected CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public DynamicCheckPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Boolean.parseBoolean is true only for "true" in any case, so a null or other default
        // string gives false.
        checked = getPreferences().getBoolean(key, Boolean.parseBoolean(defaultValue));
        compoundButton = new SwitchMaterial(context);
        // The switch takes no clicks or focus, so touches reach the row and its listener set
        // below.
        compoundButton.setClickable(false);
        compoundButton.setFocusable(false);
        compoundButton.setChecked(checked);
        compoundButton.setOnCheckedChangeListener(new DynamicCheckPreferenceListener(this));
        widgetFrame.addView(compoundButton);
        setOnClickListener(new ClickDispatcher(1, this));
    }

    @Override
    public void update() {
        super.update();
        if (key != null) {
            // The current value is the fallback, so a key with no stored entry keeps the in-memory
            // state rather than resetting to the default.
            checked = getPreferences().getBoolean(key, checked);
        }
        post(new TaskRunnable(0, this));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Without a key the state lives only in the field and is lost when the view is recreated.
        if (key != null) {
            getPreferences().edit().putBoolean(key, checked).apply();
        }
        // Run at once rather than posted, so the row reflects the new state before this method
        // returns.
        new TaskRunnable(0, this).run();
    }

    public CompoundButton getCompoundButton() {
        return compoundButton;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
