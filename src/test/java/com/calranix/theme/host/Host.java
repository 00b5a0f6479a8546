// The host's start of a test: the app keeps some objects in statics made once per process, while
// the host gives every test a new app with its own folders, and binds no service itself.
package com.calranix.theme.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.MultiInstanceInvalidationService;

import com.calranix.theme.room.ThemeDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import app.adapter.DispatchAdapter;
import app.compat.PathStrategy;

public final class Host {

    /**
     * Binds Room's invalidation service as the system would, and points the app's adapter, the
     * file provider's roots and the theme database at this test's app.
     */
    public static void newApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registering the binder from a service set up here for this component is what lets a
        // bindService call for the invalidation service connect.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
        // The adapter is a process-wide singleton, so it is pointed at the new application instead
        // of keeping the previous test's one.
        DispatchAdapter.getInstance().mAdapter = app;
        // CACHE is a private static map reached by reflection; clearing it makes the roots be
        // built again from this app's folders on next use.
        Field cache = PathStrategy.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Only a database that was already made is reset, using the context it was opened with; on
        // a first test none exists.
        if (ThemeDatabase.getInstance() != null) {
            ThemeDatabase.resetDatabase(ThemeDatabase.getContext());
        }
    }

    /** The first fragment of the type, searched through the child fragments too. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Searches depth-first: a fragment of the type wins, otherwise its children are searched
        // before the next sibling, and null comes back when nothing matches.
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment)
                    : find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }
}
