/*
 * Parcelable value holding what a preview screen needs. writeToParcel writes five fields in a
 * fixed order, and the shared creator must read them back in that same order.
 */
package com.calranix.android.dynamic.support.preview.factory;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.MultiTypeParcelCreator;

/**
 * Image to preview: title, image and thumbnail uris, mime type and description.
 */
public class ImagePreview implements Parcelable {

    /**
     * Reading is done by the shared creator, so the field order in writeToParcel is a contract
     * with it; changing one without the other breaks unparcelling.
     */
    public static final Creator<ImagePreview> CREATOR = new MultiTypeParcelCreator(18);

    public final String title;
    public final Uri uri;
    public final Uri thumbnail;
    public final String type;
    public final String description;

    public ImagePreview(String title, Uri uri, Uri thumbnail, String type, String description) {
        this.title = title;
        this.uri = uri;
        this.thumbnail = thumbnail;
        this.type = type;
        this.description = description;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The flags are passed on to both uris, so a null uri is written and read back as null.
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(thumbnail, flags);
        dest.writeString(type);
        dest.writeString(description);
    }
}
