/*
 * Caches one property animator per view in a weak-keyed map. animate looks the view up, creates an
 * animator with ViewCompat and stores it only on a miss, so later calls for the same view get back
 * the same animator object.
 */
package view;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/** The property animator of each view, made once. */
public final class Views {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap =
            new WeakHashMap<>();

    private Views() {
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        ViewPropertyAnimatorCompat animator = animatorMap.get(view);
        if (animator == null) {
            animator = ViewCompat.animate(view);
            animatorMap.put(view, animator);
        }
        return animator;
    }
}
