/*
 * Replaces the seek bar with a Material Slider and keeps the parent's value, clamping and storage
 * logic. The slider's float value is read as a step index. User changes are stored through
 * setValue and sent to the resolver just as they are for the seek bar.
 */
package com.calranix.android.dynamic.support.setting.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.slider.Slider;

import app.ui.listener.TaskRunnable;

/** Seek bar preference drawn with a Material slider. */
public class DynamicSliderPreference extends DynamicSeekBarPreference {

    protected Slider slider;

    public DynamicSliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCreateSeekView(ViewGroup frame) {
        slider = new Slider(getContext());
        // Runs from the parent constructor, before this class's field initializers; slider has no
        // initializer, so this assignment is kept.
        slider.addOnChangeListener((s, progress, fromUser) -> {
            if (fromUser) {
                setValue(getValueFromProgress());
            }
            notifyResolver(1, fromUser);
        });
        slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider s) {
                notifyResolver(0, true);
            }

            @Override
            public void onStopTrackingTouch(Slider s) {
                notifyResolver(2, true);
            }
        });
        frame.addView(slider);
    }

    /** Highest step of the preference's slider. */
    public static int getSliderMax(DynamicSliderPreference preference) {
        // At least 1 so the slider range is never empty, even when the minimum equals the maximum.
        return Math.max(1, preference.getMaxProgress());
    }

    public Slider getSlider() {
        return slider;
    }

    @Override
    public int getValueFromProgress() {
        // Rounds the float position: 6.6 becomes step 7, and with min 10 and interval 5 that gives
        // 45.
        return slider != null ? minValue + Math.round(slider.getValue()) * getInterval() : value;
    }

    /** Ticks are shown while the steps stay few enough to tell apart. */
    public boolean isTickVisible() {
        // A range of 0 to 100 with interval 5 gives 20 steps and shows ticks; interval 1 gives 100
        // steps and hides them.
        return getSliderMax(this) <= 20;
    }

    /** Shows the value. */
    public void showValue() {
        updateValueString();
    }

    @Override
    public void update() {
        super.update();
        new TaskRunnable(2, this).run();
    }
}
