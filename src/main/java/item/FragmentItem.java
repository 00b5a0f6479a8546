/*
 * Pairs a page id with the fragment shown for that page.
 */
package item;

import androidx.fragment.app.Fragment;

/** A page of a fragment pager. */
public interface FragmentItem {
    int getPageId();

    Fragment getFragment();
}
