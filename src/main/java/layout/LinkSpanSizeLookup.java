/*
 * Span-size rule for a grid in which the listed positions take the full row.
 */
package layout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Arrays;
import java.util.List;

/** Gives the listed positions the whole row of a grid and every other item one span. */
public final class LinkSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final List<Integer> positions;
    public final int spanCount;

    public LinkSpanSizeLookup(Integer[] positions, int spanCount) {
        // Arrays.asList wraps the array without copying it, so later writes to that array change
        // which positions span the row.
        this.positions = Arrays.asList(positions);
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // The position is autoboxed and looked up in the list. For example, positions {0, 5} with
        // spanCount 3 give 3 for position 5 and 1 for position 2.
        return positions.contains(position) ? spanCount : 1;
    }
}
