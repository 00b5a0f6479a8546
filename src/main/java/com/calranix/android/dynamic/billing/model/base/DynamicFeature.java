/*
 * Parcelable billing feature that lists the products unlocking it and carries a bought flag m,
 * which a() reads and c() sets. The parcel constructor reads the four fields, then the product
 * list, then the flag, in the order writeToParcel writes them.
 */
package com.calranix.android.dynamic.billing.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.MultiTypeParcelCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing feature: name, icon, text and description resources, the products that unlock it and
 * whether it is bought.
 */
public class DynamicFeature implements Parcelable {

    public static final Creator<DynamicFeature> CREATOR = new MultiTypeParcelCreator(15);

    public final String name;
    public final int icon;
    public final int text;
    public final int description;
    public final List<DynamicProduct> products;

    /** Bought. */
    public boolean m;

    public DynamicFeature(String name, int icon, int text, int description,
            List<DynamicProduct> products) {
        this.name = name;
        this.icon = icon;
        this.text = text;
        this.description = description;
        // The list is stored as passed, so later changes the caller makes to it show here.
        this.products = products;
    }

    public DynamicFeature(Parcel in) {
        this(in.readString(), in.readInt(), in.readInt(), in.readInt(),
                in.createTypedArrayList(DynamicProduct.CREATOR));
        m = in.readByte() != 0;
    }

    /** Whether it is bought. */
    public boolean a() {
        return m;
    }

    /** Sets whether it is bought. */
    public void c(boolean bought) {
        m = bought;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(icon);
        dest.writeInt(text);
        dest.writeInt(description);
        // A null list is written as an empty one, so products is never null after a parcel round
        // trip.
        dest.writeTypedList(products != null ? products : new ArrayList<>());
        dest.writeByte((byte) (m ? 1 : 0));
    }
}
