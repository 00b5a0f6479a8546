/*
 * Parcelable billing product whose id h serves as the purchase key, with a store type, a legacy
 * flag, and icon and title resources that the subclasses fill in. a(), b() and e() return the
 * icon, title and id, and getIcon and getTitle build on them. The parcel constructor reads the
 * fields in the order writeToParcel writes them, with the description last.
 */
package com.calranix.android.dynamic.billing.model.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.MultiTypeParcelCreator;

/**
 * Billing product: id, store type, icon and title resources and a description.
 */
public class DynamicProduct implements Parcelable {

    public static final Creator<DynamicProduct> CREATOR = new MultiTypeParcelCreator(16);

    /** Product id (or key package). */
    public final String h;

    /** Store type: "subs", "inapp" or "external". */
    public final String type;

    /** Offered through the legacy (alternate) flow. */
    public final boolean legacy;

    public final int icon;

    public final int title;

    public CharSequence description;

    public DynamicProduct(String id, String type, boolean legacy, int icon, int title) {
        this.h = id;
        this.type = type;
        this.legacy = legacy;
        this.icon = icon;
        this.title = title;
    }

    public DynamicProduct(Parcel in) {
        this(in.readString(), in.readString(), in.readByte() != 0, in.readInt(), in.readInt());
        description = in.readString();
    }

    /** Icon resource. */
    public int a() {
        return icon;
    }

    /** Title resource. */
    public int b() {
        return title;
    }

    /** Product id. */
    public String e() {
        return h;
    }

    public int getIcon() {
        return a();
    }

    /** Title of the resource, or the fallback without one. */
    public CharSequence getTitle(Context context, CharSequence fallback) {
        // A title of 0 or a null context returns the fallback, so a product without a title
        // resource always uses it.
        return b() != 0 && context != null ? context.getString(b()) : fallback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(h);
        dest.writeString(type);
        dest.writeByte((byte) (legacy ? 1 : 0));
        dest.writeInt(icon);
        dest.writeInt(title);
        // Only the text is written, so any spans in a styled description are lost and it comes
        // back as a String.
        dest.writeString(description != null ? description.toString() : null);
    }
}
