// Stand-in for the user-consent SDK: told when a consent form load fails.
package ads.core;

import consentsdk.FormLoadError;

public interface ResultCallback {
    void onError(FormLoadError error);
}
