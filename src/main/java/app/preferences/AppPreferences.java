/*
 * Wraps SharedPreferences access for the context that ContextUtils supplies. The synchronized
 * getInstance hands out one shared wrapper. Every read and write opens the requested file in
 * private mode, with a null file name meaning the default file. save picks the typed setter from
 * the value's runtime class.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import support.ContextUtils;

/**
 * The app's preferences: the default file {@code <package>_preferences}, or a named file.
 */
public class AppPreferences {

    private static volatile AppPreferences instance;

    public final Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }

    public static synchronized AppPreferences getInstance() {
        Context context = ContextUtils.getContext();
        // A new wrapper replaces the old one whenever ContextUtils reports a different context. A
        // null context keeps an existing wrapper and fails only when none exists yet.
        if (instance == null || (context != null && instance.context != context)) {
            if (context == null) {
                throw new IllegalStateException("ContextUtils is not initialized.");
            }
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /** Named file, or the default one for a null name. */
    public SharedPreferences getSharedPreferences(String file) {
        // For example, a package a.b with a null name opens the file a.b_preferences.
        return context.getSharedPreferences(file != null ? file
                : context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getSharedPreferences(null).getString(key, defValue);
    }

    public String load(String key, String defValue) {
        return getString(key, defValue);
    }

    public boolean getBoolean(String file, String key, boolean defValue) {
        return getSharedPreferences(file).getBoolean(key, defValue);
    }

    public boolean load(String file, String key, boolean defValue) {
        return getBoolean(file, key, defValue);
    }

    /**
     * The argument order here puts the default first, then the file and the key.
     */
    public int loadInt(int defValue, String file, String key) {
        return getSharedPreferences(file).getInt(key, defValue);
    }

    public void putString(String file, String key, String value) {
        save(file, key, value);
    }

    public void saveBoolean(String key, boolean value) {
        save(null, key, value);
    }

    public void saveInt(String key, int value) {
        save(null, key, value);
    }

    public void save(String key, Object value) {
        save(null, key, value);
    }

    /** Stores a boolean, number, string or string set; null removes the key. */
    @SuppressWarnings("unchecked")
    public void save(String file, String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences(file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 comes back only
            // through getString, as "1.5".
            editor.putString(key, value.toString());
        }
        // apply queues the disk write asynchronously; the in-memory value is visible to readers at
        // once.
        editor.apply();
    }

    public void delete(String file, String key) {
        getSharedPreferences(file).edit().remove(key).apply();
    }
}
