/*
 * Thin wrapper over Context.getExternalFilesDir; the folder lives in the app's own external
 * directory, needs no storage permission and is removed with the app.
 */
package storage;

import android.content.Context;

import java.io.File;

/** Folders the app keeps in its external files. */
public final class FileHelper {

    private FileHelper() {
    }

    /** The folder of the name, made when missing, or null while the storage is unavailable. */
    public static File getFile(Context context, String name) {
        return context.getExternalFilesDir(name);
    }
}
