// Stand-in for Google Mobile Ads: the ads flag store; a flag takes its configured value, else its default.
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ConditionVariable;

import androidx.transition.k0_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlagStore implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object lock = new Object();
    public final ConditionVariable initCondition = new ConditionVariable();
    public volatile boolean initialized;
    public boolean initializing;
    public boolean isGmsPackage;
    public boolean blocked;
    public Context context;
    public Bundle metaData;
    public SharedPreferences preferences;
    public JSONObject configuration = new JSONObject();

    public Object a(k0_2 flag) {
        Object value = configuration.opt(flag.name);
        if (value == null) {
            PreferenceFlagSource source = FlagSources.current.get();
            return source == null ? flag.defaultValue : source.read(flag);
        }
        Object d = flag.defaultValue;
        if (d instanceof Long) return ((Number) value).longValue();
        if (d instanceof Integer) return ((Number) value).intValue();
        return value;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (!"flag_configuration".equals(key)) return;
        try {
            configuration = new JSONObject(prefs.getString(key, "{}"));
        } catch (JSONException ignored) {
        }
    }
}
