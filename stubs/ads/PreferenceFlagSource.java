// Stand-in for Google Mobile Ads: reads ads flags from shared preferences.
package ads;

import android.content.SharedPreferences;

import androidx.transition.k0_2;

public final class PreferenceFlagSource {
    public final SharedPreferences preferences;

    public PreferenceFlagSource(SharedPreferences preferences) { this.preferences = preferences; }

    public Object read(k0_2 flag) {
        Object d = flag.defaultValue;
        if (!preferences.contains(flag.name)) return d;
        if (d instanceof Boolean) return preferences.getBoolean(flag.name, (Boolean) d);
        if (d instanceof Long) return preferences.getLong(flag.name, (Long) d);
        if (d instanceof Integer) return preferences.getInt(flag.name, (Integer) d);
        return preferences.getString(flag.name, String.valueOf(d));
    }
}
