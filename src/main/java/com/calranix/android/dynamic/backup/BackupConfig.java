package com.calranix.android.dynamic.backup;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.MultiTypeParcelCreator;

import java.io.File;

/**
 * Settings of a backup job.
 */
public class BackupConfig implements Parcelable {

    public static final Creator<BackupConfig> CREATOR = new MultiTypeParcelCreator(2);

    /** Backup name. */
    public String h;

    /** Delete action: -1 the file, -2 all backups. */
    public int i;

    /** Backup type: 0 store, 1 save, 2 share, 3 modify. */
    public int j;

    /** Backup file. */
    public File k;

    /** Delete the file afterwards. */
    public boolean l;

    public BackupConfig(int action, File file, boolean delete) {
        i = action;
        k = file;
        l = delete;
        h = file != null ? file.getName() : null;
    }

    public BackupConfig(Parcel in) {
        h = in.readString();
        i = in.readInt();
        j = in.readInt();
        String path = in.readString();
        k = path != null ? new File(path) : null;
        l = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(h);
        dest.writeInt(i);
        dest.writeInt(j);
        dest.writeString(k != null ? k.getPath() : null);
        dest.writeByte((byte) (l ? 1 : 0));
    }
}
