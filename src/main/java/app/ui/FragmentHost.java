/*
 * Supplies a position count, plus a string and a fragment for each position.
 */
package app.ui;

import androidx.fragment.app.Fragment;

public interface FragmentHost {
    int getCount();

    String getStringAt(int position);

    Fragment getFragmentAt(int position);
}
