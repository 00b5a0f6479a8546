/*
 * Parcelable tutorial page that is also a FragmentItem. Its public fields hold the colours, texts,
 * index and flags, and createFragment puts the object into the arguments of a new
 * TutorialFragment. getFragment returns the cached fragment or builds one on first use, and
 * getPageId is the page index. The object travels through parcels with writeToParcel and CREATOR,
 * so both must agree on the field order.
 */
package com.calranix.android.dynamic.support.tutorial;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.activity.result.MultiTypeParcelCreator;
import androidx.fragment.app.Fragment;

import item.FragmentItem;
import page.TutorialFragment;

/**
 * Tutorial page: colours, texts, index and flags, shown by the {@link TutorialFragment} it makes.
 */
public class DynamicTutorial implements FragmentItem, Parcelable {

    /**
     * Rebuilds tutorials from parcels; whatever it reads must follow the exact order writeToParcel
     * writes, or the fields come back shifted.
     */
    public static final Creator<DynamicTutorial> CREATOR = new MultiTypeParcelCreator(17);

    /** Accent colour, background aware and dark type. */
    public int colorAccent, backgroundAware, typeDark;

    /** Title, subtitle and description. */
    public CharSequence title, subtitle, description;

    /** Page index. */
    public int index;

    /** Tint the image, show the description, use the shared element transition. */
    public boolean tintImage, showDescription, sharedElement;

    /** The page fragment once made. */
    public TutorialFragment fragment;

    public DynamicTutorial() {
    }

    public DynamicTutorial(int colorAccent, int backgroundAware, int typeDark, String title,
            String subtitle, CharSequence description, int index, boolean sharedElement) {
        this.colorAccent = colorAccent;
        this.backgroundAware = backgroundAware;
        this.typeDark = typeDark;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.index = index;
        // Derived only from nullness: an empty description still turns showDescription on. This
        // constructor leaves tintImage false.
        showDescription = description != null;
        this.sharedElement = sharedElement;
    }

    /** Makes the page fragment with this tutorial as its argument. */
    public TutorialFragment createFragment() {
        TutorialFragment fragment = new TutorialFragment();
        Bundle bundle = new Bundle();
        // The page reads this object back from its arguments under this key; whenever the bundle
        // is parcelled, the object returns through CREATOR.
        bundle.putParcelable("ads_args_tutorial", this);
        fragment.setArguments(bundle);
        // Replaces any earlier cached fragment, so calling createFragment twice drops the first
        // one; getFragment avoids that by building only when the cache is null.
        this.fragment = fragment;
        return fragment;
    }

    @Override
    public int getPageId() {
        return index;
    }

    @Override
    public Fragment getFragment() {
        return fragment != null ? fragment : createFragment();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed order: three colour ints, three texts written with TextUtils (null allowed), the
        // index, then the three flags as single bytes of 1 or 0.
        dest.writeInt(colorAccent);
        dest.writeInt(backgroundAware);
        dest.writeInt(typeDark);
        TextUtils.writeToParcel(title, dest, flags);
        TextUtils.writeToParcel(subtitle, dest, flags);
        TextUtils.writeToParcel(description, dest, flags);
        dest.writeInt(index);
        dest.writeByte((byte) (tintImage ? 1 : 0));
        dest.writeByte((byte) (showDescription ? 1 : 0));
        dest.writeByte((byte) (sharedElement ? 1 : 0));
    }
}
