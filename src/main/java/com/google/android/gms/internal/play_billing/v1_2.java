/*
 * Static helpers in one class, each standing alone. They cover the tutorial flag and recent
 * colours kept in the default shared preferences, opening the tutorial, platform version checks,
 * document pickers and a fallback save location, drawing drawables into bitmaps, rounding and
 * distances, and tag-safe logging. The last group writes safe-parcel fields: c0 writes a header
 * with a placeholder length, i0 later fills it in, and each typed writer wraps one value between
 * the two. The helpers without a Context argument get one from ContextUtils, which must be able to
 * supply one when they run.
 */
package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.KeyEventDispatcher;

import support.ContextUtils;

import com.calranix.android.dynamic.theme.DynamicColors;
import com.calranix.theme.activity.TutorialActivity;

import java.io.File;

/**
 * The app's merged static helpers: app state, platform checks, documents, bitmaps, logging and
 * the safe-parcel writer.
 */
public final class v1_2 {
    /**
     * Boolean key in the preferences returned by v; it stays unset, read as false, until
     * H(boolean) writes it.
     */
    private static final String KEY_TUTORIAL_DONE = "pref_tutorial_done";
    /**
     * Key of a comma-separated string of colour ints, newest first.
     */
    private static final String KEY_RECENT_COLORS = "ads_pref_color_picker_recents";

    private v1_2() {
    }

    private static Context context() {
        return ContextUtils.getContext();
    }

    /** @return {@code true} once the first-run tutorial has been finished. */
    public static boolean H() {
        // Reads false when the flag was never written.
        return v(context()).getBoolean(KEY_TUTORIAL_DONE, false);
    }

    /** Marks the first-run tutorial as finished or not. */
    public static void H(boolean done) {
        // apply writes to disk in the background, but later reads in the same process already see
        // the new value.
        v(context()).edit().putBoolean(KEY_TUTORIAL_DONE, done).apply();
    }

    /** Opens the tutorial, sharing the view as its image when asked. */
    public static void R(Activity activity, View view, boolean shared) {
        Intent intent = new Intent(activity, TutorialActivity.class);
        // Scene transitions and setTransitionName need API 21. Otherwise, or without a view or a
        // request, the tutorial starts without a shared element.
        if (shared && view != null && Build.VERSION.SDK_INT >= 21) {
            String name = "ads_name:tutorial:image";
            // The same name goes to the view and to makeSceneTransitionAnimation, so the pair
            // matches.
            view.setTransitionName(name);
            activity.startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, view, name).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public static boolean D() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /** @return {@code true} from API 24, or on its preview when asked. */
    public static boolean E(boolean preview) {
        // Before API 24, true only when a preview is asked for on a 23 build whose codename is not
        // "REL". For example, 23 with codename "N" gives true, and 23 with "REL" gives false.
        return Build.VERSION.SDK_INT >= 24
                || (preview && Build.VERSION.SDK_INT == 23 && !"REL".equals(Build.VERSION.CODENAME));
    }

    /** @return {@code true} where the system has its own night mode setting. */
    public static boolean F() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean G() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** @return The default shared preferences of the context. */
    public static SharedPreferences v(Context context) {
        // Same file name as the default shared preferences, packageName plus "_preferences",
        // opened private to the app.
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    /** Remembers a picked color at the head of the recent colors, 16 at most. */
    public static void Q(int color) {
        SharedPreferences preferences = v(context());
        StringBuilder recents = new StringBuilder(Integer.toString(color));
        int count = 1;
        // Rebuilds the list with the new colour first, skips any old copy of it, and keeps at most
        // 15 older ones. For example, "7,5,9" plus colour 5 gives "5,7,9". Stored "" splits to one
        // empty entry, which is skipped.
        for (String value : preferences.getString(KEY_RECENT_COLORS, "").split(",")) {
            if (count < 16 && !value.isEmpty() && !value.equals(Integer.toString(color))) {
                recents.append(',').append(value);
                count++;
            }
        }
        preferences.edit().putString(KEY_RECENT_COLORS, recents.toString()).apply();
    }

    /** The recent colors remembered by {@link #Q(int)}, newest first under keys from 0. */
    public static DynamicColors getRecentColors() {
        DynamicColors recents = new DynamicColors();
        for (String value : v(context()).getString(KEY_RECENT_COLORS, "").split(",")) {
            if (!value.isEmpty()) {
                // Keys come from the map's current size, so they run 0, 1, 2 in list order.
                // parseInt throws on any entry that is not a decimal integer.
                recents.originalColors.put(recents.originalColors.size(), Integer.parseInt(value));
            }
        }
        return recents;
    }

    public static Drawable w(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static boolean l(KeyEventDispatcher.Component component, View root,
            Window.Callback callback, KeyEvent event) {
        return KeyEventDispatcher.dispatchKeyEvent(component, root, callback, event);
    }

    /** Lets the user pick a document of the mime types (comma separated). */
    public static void O(Context context, ActivityResultLauncher<Intent> launcher, String mime) {
        if (launcher == null) {
            return;
        }
        // OPEN_DOCUMENT from API 19, GET_CONTENT before that. mime must not be null, since
        // contains is called on it.
        Intent intent = new Intent(Build.VERSION.SDK_INT >= 19
                ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (mime.contains(",")) {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, mime.split(","));
        } else {
            intent.setType(mime);
        }
        // Falls back to GET_CONTENT when nothing handles the first action. That fallback is not
        // checked again; when no picker exists at all, the exception below is swallowed and
        // nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Lets the user pick where to save a document; without a picker a file in the public
     * downloads is returned where it can be written.
     */
    @SuppressWarnings("deprecation")
    public static Uri N(Context context, ActivityResultLauncher<Intent> launcher, Uri source,
            String mime, String name) {
        // Returns null at once when there is no source, without prompting.
        if (source == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType(mime)
                .putExtra(Intent.EXTRA_TITLE, name);
        // Picker path: the chosen location arrives later through the launcher's result callback,
        // so the return is null. A null return therefore means either that the picker was launched
        // or that no location was found.
        if (launcher != null && Build.VERSION.SDK_INT >= 19
                && intent.resolveActivity(context.getPackageManager()) != null) {
            launcher.launch(intent);
            return null;
        }
        // Fallback only below API 29, with a name and mounted external storage. It gives a file
        // Uri in the public downloads, creating the folder if needed; the file itself is not
        // created.
        if (Build.VERSION.SDK_INT < 29 && name != null && Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())) {
            File dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            if (dir.exists() || dir.mkdirs()) {
                return Uri.fromFile(new File(dir, name));
            }
        }
        return null;
    }

    /** @return The drawable drawn at its own size, or {@code null}. */
    public static Bitmap s(Drawable drawable) {
        // Drawables without an intrinsic size report -1; t turns any size of 0 or less into 1
        // pixel.
        return drawable == null ? null
                : t(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /** @return The drawable drawn at the size, or {@code null}. */
    public static Bitmap t(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return null;
        }
        // Bitmap drawables are scaled with filtering straight from their bitmap instead of being
        // drawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(),
                    width > 0 ? width : 1, height > 0 ? height : 1, true);
        }
        // Every other drawable is drawn into a new ARGB_8888 bitmap. setBounds leaves the caller's
        // drawable at the bitmap size afterwards.
        Bitmap bitmap = Bitmap.createBitmap(width > 0 ? width : 1, height > 0 ? height : 1,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** @return The value rounded half away from zero. */
    public static int M(float value) {
        // 2.4 gives 2, 2.5 gives 3 and -2.5 gives -3; adding and then truncating toward zero gives
        // the rounding away from zero.
        return (int) (value + (value < 0f ? -0.5f : 0.5f));
    }

    /**
     * Euclidean distance; for example, (0, 0) and (3, 4) give 5.
     */
    public static float m(float aX, float aY, float bX, float bY) {
        float x = aX - bX;
        float y = aY - bY;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Differences are squared as doubles, so large pixel offsets do not overflow an int when
     * squared.
     */
    public static float n(int aX, int aY, int bX, int bY) {
        double x = aX - bX;
        double y = aY - bY;
        return (float) Math.sqrt(x * x + y * y);
    }

    /** @return The tag cut to the length the log accepts. */
    public static String y(String tag) {
        // 23 characters is the tag length that Log.isLoggable accepts on older platform releases;
        // longer tags are cut to their first 23.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void i(String tag, String format, Object arg) {
        String logTag = y(tag);
        // Formats only when debug logging is on for the tag, so disabled logs cost no formatting.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static void o(String tag, String message, Throwable error) {
        Log.e(y(tag), message, error);
    }

    /** Starts an object: its header is completed by {@link #i0(Parcel, int)}. */
    public static int c0(Parcel parcel, int id) {
        // High 16 bits all set mark a header whose length follows in the next int; the id sits in
        // the low 16 bits. The 0 is a placeholder, and the returned position is just after it,
        // where the payload begins.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void i0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int written by c0. It gets the payload length, and then the
        // position returns to the end. For example, start 108 and end 140 write 32 at 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes a field header of a known size. */
    public static void j0(Parcel parcel, int id, int size) {
        // Sizes below 0xFFFF fit in the header's upper half. For example, size 4 and id 2 give
        // 0x00040002. 0xFFFF and above use the long form, because an upper half of 0xFFFF marks a
        // separate length int.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void Z(Parcel parcel, int id, String value) {
        // The same shape holds for every typed writer below: a null value writes nothing, so the
        // field is absent from the parcel, and a present one is wrapped between c0 and i0.
        if (value != null) {
            int start = c0(parcel, id);
            parcel.writeString(value);
            i0(parcel, start);
        }
    }

    public static void X(Parcel parcel, int id, IBinder value) {
        if (value != null) {
            int start = c0(parcel, id);
            parcel.writeStrongBinder(value);
            i0(parcel, start);
        }
    }

    public static void W(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = c0(parcel, id);
            parcel.writeBundle(value);
            i0(parcel, start);
        }
    }

    public static void Y(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = c0(parcel, id);
            // The value writes its own fields inline, with no class name, so the reader must know
            // its type from the id.
            value.writeToParcel(parcel, flags);
            i0(parcel, start);
        }
    }

    public static void b0(Parcel parcel, int id, Parcelable[] values, int flags) {
        if (values != null) {
            int start = c0(parcel, id);
            // writeTypedArray writes the length and then each element with its own null marker, so
            // null entries are kept.
            parcel.writeTypedArray(values, flags);
            i0(parcel, start);
        }
    }
}
