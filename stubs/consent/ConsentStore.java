// Stand-in for the user-consent SDK: consent preferences and the keys the consent form wrote.
package consent;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class ConsentStore {
    public final SharedPreferences preferences;
    public final Set<String> writtenValues;

    public ConsentStore(SharedPreferences preferences) {
        this.preferences = preferences;
        writtenValues = new HashSet<>(preferences.getStringSet("written_values", new HashSet<>()));
    }
}
