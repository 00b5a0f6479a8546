/*
 * Theme subclass that marks widget themes and provides its own Parcel creator. Every constructor
 * defers to DynamicAppTheme; only the no-argument one sets type 4 afterwards.
 */
package com.calranix.android.dynamic.support.model;

import android.os.Parcel;

import org.json.JSONException;

/**
 * Theme of the widgets and the wallpaper; type 4 unless copied from an app theme.
 */
public class DynamicWidgetTheme extends DynamicAppTheme {

    public DynamicWidgetTheme() {
        setType(4);
    }

    /**
     * The copy and JSON constructors keep the type they get from the source, so they do not force
     * type 4.
     */
    public DynamicWidgetTheme(DynamicAppTheme theme) {
        super(theme);
    }

    public DynamicWidgetTheme(String theme) throws JSONException {
        super(theme);
    }

    protected DynamicWidgetTheme(Parcel in) {
        super(in);
    }

    /**
     * Without its own CREATOR, unparcelling would go through the parent's creator and would not
     * yield a DynamicWidgetTheme.
     */
    public static final Creator<DynamicWidgetTheme> CREATOR = new Creator<DynamicWidgetTheme>() {
        @Override
        public DynamicWidgetTheme createFromParcel(Parcel in) {
            return new DynamicWidgetTheme(in);
        }

        @Override
        public DynamicWidgetTheme[] newArray(int size) {
            return new DynamicWidgetTheme[size];
        }
    };
}
