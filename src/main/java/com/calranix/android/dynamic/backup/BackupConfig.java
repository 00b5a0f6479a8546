/*
 * Parcelable settings of one backup job. The parcel constructor reads the name, action, type, file
 * path and delete flag in the same order writeToParcel writes them, so the two must change
 * together.
 */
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
    public String name;

    /** Delete action: -1 the file, -2 all backups. */
    public int action;

    /** Backup type: 0 store, 1 save, 2 share, 3 modify. */
    public int type;

    /** Backup file. */
    public File file;

    /** Delete the file afterwards. */
    public boolean delete;

    public BackupConfig(int action, File file, boolean delete) {
        this.action = action;
        this.file = file;
        this.delete = delete;
        // The name follows the file name; a null file leaves both null, and type stays 0 until it
        // is set.
        name = file != null ? file.getName() : null;
    }

    public BackupConfig(Parcel in) {
        name = in.readString();
        action = in.readInt();
        type = in.readInt();
        String path = in.readString();
        // The file travels as its path, so a null file comes back as null.
        file = path != null ? new File(path) : null;
        // Any non-zero byte reads as true.
        delete = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(action);
        dest.writeInt(type);
        dest.writeString(file != null ? file.getPath() : null);
        dest.writeByte((byte) (delete ? 1 : 0));
    }
}
