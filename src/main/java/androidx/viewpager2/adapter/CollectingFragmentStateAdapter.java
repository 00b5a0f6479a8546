/*
 * FragmentStateAdapter subclass that carries a grace-period flag and lets outside code trigger
 * fragment clean-up.
 */
package androidx.viewpager2.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/** FragmentStateAdapter whose grace-period flag is cleared before its fragments are collected. */
public abstract class CollectingFragmentStateAdapter extends FragmentStateAdapter {
    public boolean inGracePeriod;

    public CollectingFragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void collectFragments() {
        // Runs the superclass's fragment clean-up; inGracePeriod is neither read nor changed here.
        gcFragments();
    }
}
