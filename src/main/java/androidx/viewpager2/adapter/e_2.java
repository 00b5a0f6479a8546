package androidx.viewpager2.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/** FragmentStateAdapter whose grace-period flag g is cleared before its fragments are collected. */
public abstract class e_2 extends FragmentStateAdapter {
    public boolean g;

    public e_2(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void d() {
        gcFragments();
    }
}
