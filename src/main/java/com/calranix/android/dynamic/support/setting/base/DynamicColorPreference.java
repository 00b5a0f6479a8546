/*
 * Preference row that shows a colour swatch and lets the user change it through a popup or a full
 * picker dialog. The colour is stored as an int under the row's key, or kept in a field when there
 * is no key, and update pushes shape and colour to the swatch. Both pickers send results through
 * deliver, which accepts either of two listener kinds. setColor stores the value, refreshes the
 * swatch and then notifies the colour change listener.
 */
package com.calranix.android.dynamic.support.setting.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.calranix.android.dynamic.support.picker.color.view.DynamicColorView;
import com.calranix.android.dynamic.support.view.DynamicHeader;
import com.calranix.theme.R;

import app.core.DialogDelegate;
import app.dialogs.ClickDispatcher;
import app.dispatch.TaggedDispatcher;
import app.slider.SliderView;
import app.ui.ValueChangeListener;
import app.ui.listener.ClickListener;
import app.ui.listener.ColorPreferenceClickListener;
import colordialog.ColorPickerDialog;
import colorpicker.ColorLoader;
import colorpicker.ColorPickerPopup;
import colors.ColorListener;
import data.ColorPalettes;
import ui.DialogBuilder;

/** Preference row showing a colour kept under its key; a click opens a colour popup or picker. */
public class DynamicColorPreference extends DynamicSimplePreference {

    /** Colour shape. */
    public int colorShape;
    /** Alternate colour shape. */
    public int altColorShape;
    /** Whether a click shows the popup first. */
    public boolean showPopupFirst;
    /**
     * Set only when the listener passed to setDynamicColorListener also implements
     * colors.ColorListener; otherwise null.
     */
    public ColorListener dynamicColorListener;
    protected app.ui.ColorListener colorChangeListener;
    protected Object dynamicColorResolver;
    protected int defaultColor;
    protected int altDefaultColor;
    /** Colour shown by a row without a key. */
    protected int color;
    protected Integer[] popupColors;
    protected Integer[] altPopupColors;
    protected CharSequence altTitle;
    protected DynamicColorView colorView;

    public DynamicColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPopupFirst = true;
        // A missing or unparsable default gives gray, which then also seeds the alternate default
        // and the keyless colour.
        defaultColor = parseColor(defaultValue);
        altDefaultColor = defaultColor;
        color = defaultColor;
        colorView = new DynamicColorView(context);
        widgetFrame.addView(colorView);
        setOnClickListener(new ClickListener(this, 0, new TaggedDispatcher(2, this)));
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot read, for example "xyz";
     * that case and null both yield Color.GRAY.
     */
    private static int parseColor(String value) {
        try {
            return value != null ? Color.parseColor(value) : Color.GRAY;
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }

    /** Hands a picked colour to a listener of either colour callback kind. */
    public static void deliver(Object listener, int position, int color) {
        // ValueChangeListener is checked first, so an object of both kinds gets only
        // onValueChanged. Any other object, or null, makes the pick go nowhere.
        if (listener instanceof ValueChangeListener) {
            ((ValueChangeListener) listener).onValueChanged(position, color);
        } else if (listener instanceof ColorListener) {
            ((ColorListener) listener).onColorChanged(position, color);
        }
    }

    /**
     * Opens the full colour picker dialog with the standard palette and its shades; the popup's
     * colours ({@code colors}, its recents) stay in the popup.
     */
    public static void showColorPicker(DynamicColorPreference preference, CharSequence title, Integer[] colors,
            int color, Object listener) {
        // The dialog is shown through a FragmentActivity; from any other context the method
        // returns and nothing appears.
        if (!(preference.getContext() instanceof FragmentActivity)) {
            return;
        }
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.builder = new DialogDelegate(preference.getContext(), 9, (byte) 0);
        ((DialogBuilder) dialog.builder.data).title = title;
        dialog.paletteColors = ColorPalettes.COLORS;
        dialog.paletteShades = ColorPalettes.SHADES;
        dialog.shape = preference.colorShape;
        // The default comes from the preference itself rather than from the arguments, so the
        // dialog's reset colour is always the row's current default.
        dialog.defaultColor = preference.getDefaultColor();
        dialog.selectedColor = color;
        // Wraps the listener so the dialog needs no knowledge of which callback kind it holds.
        dialog.colorListener = (position, value) -> deliver(listener, position, value);
        dialog.showDialog((FragmentActivity) preference.getContext());
    }

    /** Opens the colour popup at the anchor. */
    public static void showColorPopup(DynamicColorPreference preference, View anchor, CharSequence title,
            Integer[] colors, int defaultColor, int shape, int color, Object listener) {
        // All fields are set before build, and build runs before show, so the popup is built from
        // the final values.
        ColorPickerPopup popup = new ColorPickerPopup(anchor);
        popup.title = title;
        popup.colors = colors;
        popup.defaultColor = defaultColor;
        popup.shape = shape;
        popup.selectedColor = color;
        popup.listener = (position, value) -> deliver(listener, position, value);
        // The delegate gets the same wrapped listener, so a pick from the delegate reaches the
        // caller the same way as one from the popup.
        popup.delegate = new ColorPreferenceClickListener(preference, title, popup, color,
                popup.listener);
        // Inflated without a parent, because the popup supplies the container that shows this
        // view.
        View content = LayoutInflater.from(anchor.getContext())
                .inflate(R.layout.ads_color_picker_popup, null);
        ((DynamicHeader) content.findViewById(R.id.ads_color_picker_popup_header)).setTitle(title);
        popup.contentView = content;
        popup.dividerView = content.findViewById(R.id.ads_color_picker_divider);
        GridView gridView = content.findViewById(R.id.ads_color_picker_dynamics);
        popup.loader = new ColorLoader(popup, anchor.getContext(), popup.dividerView, gridView,
                content.findViewById(R.id.ads_color_picker_progress));
        // The default colour gets its own swatch, separate from the colour grid.
        popup.bindColorView(content.findViewById(R.id.ads_color_picker_popup_default), defaultColor);
        content.findViewById(R.id.ads_color_picker_popup_more)
                .setOnClickListener(new ClickDispatcher(14, popup));
        popup.build();
        popup.show();
    }

    public int getColor() {
        // With a key, a row that has never been saved reads as defaultColor; without one, the
        // field set by setColor or the constructor is used.
        return key != null ? getPreferences().getInt(key, defaultColor) : color;
    }

    public void setColor(int color) {
        // With a key only the stored value changes and the field stays as it was, so getColor must
        // be used rather than reading color directly.
        if (key != null) {
            getPreferences().edit().putInt(key, color).apply();
        } else {
            this.color = color;
        }
        // The swatch is refreshed before the listener runs, so the listener sees the row already
        // showing the new colour.
        update();
        if (colorChangeListener != null) {
            colorChangeListener.onColorChanged(new SliderView(), true);
        }
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        // Does not refresh the swatch; it only changes the fallback used by later getColor calls
        // and by the picker dialog.
        this.defaultColor = defaultColor;
    }

    public int getAltColor() {
        return altDefaultColor;
    }

    public int getAltDefaultColor() {
        return altDefaultColor;
    }

    public Integer[] getPopupColors() {
        return popupColors;
    }

    public Integer[] getAltPopupColors() {
        return altPopupColors;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getAltTitle() {
        // Falls back to the main title when no alternate title is set.
        return altTitle != null ? altTitle : title;
    }

    public void setDynamicColorListener(app.ui.ColorListener listener) {
        colorChangeListener = listener;
        dynamicColorListener = listener instanceof ColorListener ? (ColorListener) listener : null;
    }

    public void setDynamicColorResolver(Object resolver) {
        dynamicColorResolver = resolver;
    }

    @Override
    public View getActionView() {
        return colorView;
    }

    @Override
    public void update() {
        super.update();
        // colorView is assigned only after the super constructor returns, so any update reached
        // during it finds null here and must be skipped.
        if (colorView != null) {
            // Shape is set before colour; each call invalidates, and both are in place by the next
            // draw.
            colorView.setColorShape(colorShape);
            colorView.setColor(getColor());
        }
    }
}
