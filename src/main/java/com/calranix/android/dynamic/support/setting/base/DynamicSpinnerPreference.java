/*
 * Makes a row choose one string from paired entry labels and entry values given as XML arrays. The
 * chosen value is stored as a string under getAltPreferenceKey(), which subclasses may point
 * elsewhere. update() finds it among the values and shows the matching label. Clicks go to a
 * ClickDispatcher, and showPopup lists the labels with the current one checked and stores the
 * value picked.
 */
package com.calranix.android.dynamic.support.setting.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.calranix.theme.R;

import app.dialogs.ClickDispatcher;
import popup.ListPopup;

/** Preference row choosing one of its entries; the chosen value is kept under its key. */
public class DynamicSpinnerPreference extends DynamicSimplePreference {

    protected CharSequence[] entries;
    protected CharSequence[] values;

    public DynamicSpinnerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(2, this));
    }

    @Override
    protected void onLoadAttributes(TypedArray a) {
        super.onLoadAttributes(a);
        entries = a.getTextArray(R.styleable.DynamicPreference_android_entries);
        values = a.getTextArray(R.styleable.DynamicPreference_android_entryValues);
    }

    /** The key the chosen value is kept under. */
    public String getAltPreferenceKey() {
        return key;
    }

    /**
     * Falls back to the XML default when nothing is stored under the key.
     */
    public String getPreferenceValue() {
        return getPreferences().getString(getAltPreferenceKey(), defaultValue);
    }

    public void setPreferenceValue(String value) {
        // update runs even without a key. It is called here because the change listener only
        // reacts to key and dependency, not to a separate alt key.
        if (getAltPreferenceKey() != null) {
            getPreferences().edit().putString(getAltPreferenceKey(), value).apply();
        }
        update();
    }

    public int getSelectedPosition() {
        String value = getPreferenceValue();
        // Compares text with TextUtils.equals, so a null stored value matches no entry and gives
        // -1.
        for (int i = 0; values != null && i < values.length; i++) {
            if (TextUtils.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void update() {
        int position = getSelectedPosition();
        // Set before super.update so bindText shows the label; with no match, valueString is left
        // as it was.
        if (entries != null && position >= 0 && position < entries.length) {
            valueString = entries[position];
        }
        super.update();
    }

    /** Shows the entries in a popup at the anchor and stores the chosen value. */
    public static void showPopup(DynamicSpinnerPreference preference, View anchor) {
        // Both arrays are needed, labels to show and values to store, matched by index.
        if (preference.entries == null || preference.values == null) {
            return;
        }
        boolean[] checked = new boolean[preference.entries.length];
        int position = preference.getSelectedPosition();
        if (position >= 0) {
            checked[position] = true;
        }
        // The position picked indexes values, so each label needs a value at the same index.
        ListPopup popup = new ListPopup(anchor, null, preference.entries, checked,
                (parent, view, which, id) -> preference.setPreferenceValue(
                        preference.values[which].toString()));
        popup.title = preference.title;
        popup.build();
        popup.show();
    }
}
