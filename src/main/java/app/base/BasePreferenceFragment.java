/*
 * Base fragment for preference screens, with opt-in hooks that subclasses override. Preference
 * listening is registered either for the whole span from create to destroy or only while resumed,
 * as keepsListeningWhilePaused decides. If the subclass makes a search watcher, it is attached to
 * the activity's search field on resume and detached on pause. The class also offers a version
 * lookup, a shared element lookup, and helpers that set a result and finish.
 */
package app.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.View;


import ads.fragment.BaseFragment;
import app.search.BaseActivity;
import fragments.SearchTarget;

/**
 * Fragment showing preferences: listens to their changes, fills in the activity header and
 * filters its content with the activity search field.
 */
public abstract class BasePreferenceFragment extends BaseFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, SearchTarget {

    /**
     * Watcher added to the activity search field, null for none.
     */
    public TextWatcher textWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Both hooks are read again at destroy, so they must return the same values for the whole
        // life of the fragment, or the listener is left registered.
        if (listensToPreferenceChanges() && keepsListeningWhilePaused()) {
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause; together with onCreate and onDestroy, exactly one register and
        // unregister pair is active.
        if (listensToPreferenceChanges() && !keepsListeningWhilePaused()) {
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .registerOnSharedPreferenceChangeListener(this);
        }
        // The watcher is made only when search is on and the host is a BaseActivity, and it is
        // kept so onPause removes the same one.
        if (isSearchEnabled() && getActivity() instanceof BaseActivity
                && (textWatcher = createTextWatcher()) != null) {
            ((BaseActivity) getActivity()).searchEditText.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onPause() {
        if (listensToPreferenceChanges() && !keepsListeningWhilePaused()) {
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .unregisterOnSharedPreferenceChangeListener(this);
        }
        if (textWatcher != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).searchEditText.removeTextChangedListener(textWatcher);
            // Cleared so that a second pause does nothing and each resume makes a fresh watcher.
            textWatcher = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (listensToPreferenceChanges() && keepsListeningWhilePaused()) {
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) { }

    /**
     * Extra text for a report sent from this page: the app version, or null.
     */
    public String getReportExtra() {
        try {
            // versionName itself may be null, and a missing package also gives null.
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * {@code true} to listen to the preference changes.
     */
    public boolean listensToPreferenceChanges() {
        return false;
    }

    /**
     * {@code true} to keep listening to the preference changes while paused.
     */
    public boolean keepsListeningWhilePaused() {
        return false;
    }

    /**
     * View for the shared element of the anchor type, by default the view with the icon id.
     */
    public View getSharedElementView(int anchorType, int number, String description, int icon) {
        // rootView comes from BaseFragment; icon is used as the view id, and the other arguments
        // are ignored.
        return rootView != null ? rootView.findViewById(icon) : null;
    }

    /**
     * {@code true} to fill in the header of the activity with {@link #initHeader(View)}.
     */
    public boolean hasHeader() {
        return false;
    }

    /**
     * Fills in the header view added by the activity.
     */
    public void initHeader(View header) { }

    public boolean isSearchEnabled() {
        return false;
    }

    /**
     * Watcher of the search field, null for none.
     */
    public TextWatcher createTextWatcher() {
        return null;
    }

    public void setResult(int resultCode, Intent data, boolean finish) {
        // The result is set before finishing so that it is delivered; requireActivity throws if
        // the fragment is detached.
        requireActivity().setResult(resultCode, data);
        if (finish) {
            finishActivity();
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            // A detached fragment does nothing; otherwise any exit transition runs before the
            // activity closes.
            getActivity().supportFinishAfterTransition();
        }
    }
}
