// Stand-in for the user-consent SDK: where consent info is kept.
package consentsdk;

import android.content.SharedPreferences;

public final class ConsentStorage {
    public final SharedPreferences preferences;

    public ConsentStorage(SharedPreferences preferences) { this.preferences = preferences; }
}
