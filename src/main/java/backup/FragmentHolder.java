/*
 * Immutable wrapper around one fragment reference, passed along with backup row clicks.
 */
package backup;

import androidx.fragment.app.Fragment;

/** Keeps the fragment that a backup view belongs to. */
public class FragmentHolder {

    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
