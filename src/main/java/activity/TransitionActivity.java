/*
 * Base activity for shared element transitions. Subclasses keep the name-to-id map and the exit
 * flag, findSharedElement resolves a view again by its id, and onSharedElementsUpdated releases
 * the postponed enter transition once the views are found.
 */
package activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

/**
 * Activity whose shared elements are found again by their view ids when it returns from another
 * activity.
 */
public abstract class TransitionActivity extends AppCompatActivity {
    /** Ids of the shared element views by transition name, recorded on the first mapping. */
    public Map<String, Integer> sharedElementIds;
    /** Set while the activity leaves, so no element is looked up. */
    public boolean exiting;
    /** The view that started the transition, or {@code null} when there is none. */
    public View transitionTarget;
    public View transitionRoot;
    public View transitionContainer;

    /** @return The view with the id in the container, else in the root, named for the transition. */
    public View findSharedElement(View root, View container, String name, int id) {
        // The container is searched first, so an id present in both resolves inside the container.
        // The root is only the fallback, and when both are null the result is null.
        View view = container != null ? container.findViewById(id) : null;
        if (view == null && root != null) {
            view = root.findViewById(id);
        }
        if (view != null) {
            // Gives the found view the transition name so the framework can pair it with the
            // matching view of the other activity.
            view.setTransitionName(name);
        }
        return view;
    }

    /** Starts the postponed enter transition once the shared elements are mapped. */
    public void onSharedElementsUpdated() {
        // Releases an enter transition that was postponed; until this runs, the transition does
        // not play.
        supportStartPostponedEnterTransition();
    }
}
