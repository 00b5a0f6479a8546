/*
 * Static factories for RecyclerView layout managers. Neither one reverses its layout, and the grid
 * takes its span count from a resource integer, so the count can differ per screen configuration.
 */
package layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.theme.R;

/** Layout managers of the app's lists. */
public final class AdPolicyChecker {

    private AdPolicyChecker() {
    }

    /** A grid with the span count of the screen size in the given orientation. */
    public static RecyclerView.LayoutManager createLayoutManager(Context context, int orientation) {
        // The resource is read on every call, so a manager created after a configuration change
        // picks up the new span count.
        return new GridLayoutManager(context,
                context.getResources().getInteger(R.integer.ads_span_normal), orientation, false);
    }

    public static RecyclerView.LayoutManager getLinearLayoutManager(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }
}
