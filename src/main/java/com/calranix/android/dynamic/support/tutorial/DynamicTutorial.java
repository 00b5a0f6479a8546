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

    public static final Creator<DynamicTutorial> CREATOR = new MultiTypeParcelCreator(17);

    /** Accent colour, background aware and dark type. */
    public int h, i, j;

    /** Title, subtitle and description. */
    public CharSequence k, l, m;

    /** Page index. */
    public int n;

    /** Tint the image, show the description, use the shared element transition. */
    public boolean o, p, q;

    /** The page fragment once made. */
    public TutorialFragment r;

    public DynamicTutorial() {
    }

    public DynamicTutorial(int colorAccent, int backgroundAware, int typeDark, String title,
            String subtitle, CharSequence description, int index, boolean sharedElement) {
        h = colorAccent;
        i = backgroundAware;
        j = typeDark;
        k = title;
        l = subtitle;
        m = description;
        n = index;
        p = description != null;
        q = sharedElement;
    }

    /** Makes the page fragment with this tutorial as its argument. */
    public TutorialFragment I() {
        TutorialFragment fragment = new TutorialFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ads_args_tutorial", this);
        fragment.setArguments(bundle);
        r = fragment;
        return fragment;
    }

    @Override
    public int getPageId() {
        return n;
    }

    @Override
    public Fragment getFragment() {
        return r != null ? r : I();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(h);
        dest.writeInt(i);
        dest.writeInt(j);
        TextUtils.writeToParcel(k, dest, flags);
        TextUtils.writeToParcel(l, dest, flags);
        TextUtils.writeToParcel(m, dest, flags);
        dest.writeInt(n);
        dest.writeByte((byte) (o ? 1 : 0));
        dest.writeByte((byte) (p ? 1 : 0));
        dest.writeByte((byte) (q ? 1 : 0));
    }
}
