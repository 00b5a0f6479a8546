/*
 * Parcelable holder of three colour maps from a type key to a colour int: original, mutated and
 * extracted. The maps are final but mutable; callers fill them directly. getColors gives the
 * distinct original colours, and writeToParcel writes the three maps in a fixed order for CREATOR
 * to read back.
 */
package com.calranix.android.dynamic.theme;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.MultiTypeParcelCreator;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Dynamic colour sets keyed by colour type: original, mutated and extracted.
 */
public class DynamicColors implements Parcelable {

    public static final Creator<DynamicColors> CREATOR = new MultiTypeParcelCreator(3);

    /** Original colours. */
    public final HashMap<Integer, Integer> originalColors = new HashMap<>();

    /** Mutated colours. */
    public final HashMap<Integer, Integer> mutatedColors = new HashMap<>();

    /** Extracted colours. */
    public final HashMap<Integer, Integer> extractedColors = new HashMap<>();

    /** Distinct original colours. */
    public Collection<Integer> getColors() {
        // Duplicates collapse: originals {0: 5, 1: 7, 2: 5} give the two values 5 and 7. Their
        // order follows HashMap iteration, not key order.
        return new LinkedHashSet<>(originalColors.values());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: original, then mutated, then extracted, and reading must follow the same
        // sequence.
        dest.writeMap(originalColors);
        dest.writeMap(mutatedColors);
        dest.writeMap(extractedColors);
    }
}
