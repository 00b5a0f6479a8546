/*
 * Adds an integer control below a preference row: a seek bar placed in a frame inside the bottom
 * frame, with optional step buttons on each side. The value is always clamped to
 * minValue..maxValue and written under the key as an int on every change. update() reads it back
 * from preferences before binding, so the stored int is what the row shows. Bar positions are
 * steps of seekInterval above minValue, and touch events also go to an optional ColorListener.
 */
package com.calranix.android.dynamic.support.setting.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.calranix.theme.R;

import app.slider.SliderView;
import app.ui.ColorListener;
import app.ui.listener.TaskRunnable;

/** Preference row with a seek bar between a minimum and a maximum value kept under its key. */
public class DynamicSeekBarPreference extends DynamicSimplePreference {

    protected int minValue;
    protected int maxValue;
    protected int seekInterval;
    protected int value;
    protected CharSequence unit;
    protected boolean controls;
    protected ColorListener dynamicSliderResolver;
    protected SeekBar seekBar;
    protected View controlsLeft;
    protected View controlsRight;

    public DynamicSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the parent constructor has inflated the row, so bottomFrame is already set.
        View seekLayout = LayoutInflater.from(context).inflate(
                R.layout.ads_preference_seek, bottomFrame, false);
        bottomFrame.addView(seekLayout);
        controlsLeft = seekLayout.findViewById(R.id.ads_preference_seek_left);
        controlsRight = seekLayout.findViewById(R.id.ads_preference_seek_right);
        // Each arrow moves one step, at least 1 even when seekInterval is 0 or negative. setValue
        // clamps, so stepping past a bound stays at the bound.
        controlsLeft.setOnClickListener(v -> setValue(value - Math.max(1, seekInterval)));
        controlsRight.setOnClickListener(v -> setValue(value + Math.max(1, seekInterval)));
        // Subclasses override onCreateSeekView to put a different control in this frame.
        onCreateSeekView(seekLayout.findViewById(R.id.ads_preference_seek_frame));
        // A stored int overrides the attribute default; with nothing stored, value keeps what
        // onLoadAttributes set.
        value = getPreferences().getInt(key, value);
    }

    @Override
    protected void onLoadAttributes(TypedArray a) {
        super.onLoadAttributes(a);
        minValue = a.getInt(R.styleable.DynamicPreference_ads_minValue, 0);
        maxValue = a.getInt(R.styleable.DynamicPreference_android_max, 100);
        seekInterval = a.getInt(R.styleable.DynamicPreference_ads_seekInterval, 1);
        unit = a.getText(R.styleable.DynamicPreference_ads_unit);
        controls = a.getBoolean(R.styleable.DynamicPreference_ads_controls, false);
        // The default must parse as an integer, or Integer.parseInt throws during construction;
        // without a default the value starts at the minimum.
        value = defaultValue != null ? Integer.parseInt(defaultValue) : minValue;
    }

    protected void onCreateSeekView(ViewGroup frame) {
        seekBar = new SeekBar(getContext());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags store a value, so progress changed from code is not written back
                // to preferences.
                if (fromUser) {
                    setValue(getValueFromProgress());
                }
                notifyResolver(1, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                notifyResolver(0, true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                notifyResolver(2, true);
            }
        });
        frame.addView(seekBar);
    }

    protected int getInterval() {
        return Math.max(1, seekInterval);
    }

    /** Steps between the minimum and the maximum value. */
    public int getMaxProgress() {
        // Uses integer division. Min 0, max 100 and interval 5 give 20 steps. Interval 3 gives 33
        // steps, so the top step is 99 and 100 cannot be reached by dragging.
        return (maxValue - minValue) / getInterval();
    }

    /** Step of the current value. */
    public int getProgress() {
        // Truncates: value 37 with min 0 and interval 5 gives step 7.
        return (value - minValue) / getInterval();
    }

    /** Value of the seek bar's current step. */
    public int getValueFromProgress() {
        // Step 7 with min 0 and interval 5 gives 35; without a bar the stored value is returned
        // unchanged.
        return seekBar != null ? minValue + seekBar.getProgress() * getInterval() : value;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /** Sets the value and shows it. */
    public void updateValue(int value) {
        setValue(value);
    }

    /** Shows the value in the value view. */
    public void updateValueString() {
        setValueString(unit != null ? value + " " + unit : String.valueOf(value));
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Clamps first: 150 with max 100 stores 100, and -3 with min 0 stores 0. With a null key
        // the value is kept in memory only.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        if (key != null) {
            getPreferences().edit().putInt(key, this.value).apply();
        }
        update();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        update();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        update();
    }

    public void setSeekInterval(int seekInterval) {
        this.seekInterval = seekInterval;
        update();
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
        update();
    }

    public void setControls(boolean controls) {
        this.controls = controls;
        update();
    }

    public void setDynamicSliderResolver(ColorListener resolver) {
        dynamicSliderResolver = resolver;
    }

    /** Tells the resolver that tracking started (0), the value changed (1) or tracking stopped (2). */
    protected void notifyResolver(int event, boolean fromUser) {
        if (dynamicSliderResolver == null) {
            return;
        }
        if (event == 0) {
            dynamicSliderResolver.onColorAdded(new SliderView());
        } else if (event == 1) {
            dynamicSliderResolver.onColorChanged(new SliderView(), fromUser);
        } else {
            dynamicSliderResolver.onColorRemoved(new SliderView());
        }
    }

    @Override
    public void update() {
        if (key != null) {
            // Reads the stored int again so a write made elsewhere under the same key is shown;
            // the in-memory value is the fallback.
            value = getPreferences().getInt(key, value);
        }
        super.update();
        // Set after super.update, whose updateEnabled enables every child view including these
        // buttons. Setting them here lets each arrow stay disabled at its bound.
        if (controlsLeft != null) {
            controlsLeft.setVisibility(controls ? VISIBLE : GONE);
            controlsRight.setVisibility(controls ? VISIBLE : GONE);
            controlsLeft.setEnabled(isEnabled() && value > minValue);
            controlsRight.setEnabled(isEnabled() && value < maxValue);
        }
        if (seekBar != null) {
            seekBar.setMax(getMaxProgress());
        }
        new TaskRunnable(1, this).run();
    }
}
