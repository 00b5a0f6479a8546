/*
 * RecyclerView adapter with two modes, chosen by whether any holder is registered. In holder mode
 * the view type is a ViewType ordinal and rows come from items, with one EMPTY row for an empty
 * list. In binder mode the view type is a binder's index and positions are split across binders by
 * their section counts. getHolder turns either kind of view type back into the binder that creates
 * and binds the row.
 */
package recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.model.DynamicInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import binder.BaseInfoAdapter;
import binder.ViewType;

/**
 * Recycler adapter made of binders: either registered per row kind (empty, header, item) over
 * {@link #items}, or a list of binders each taking its own count of rows.
 */
public class AdapterConfig extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<BaseInfoAdapter> binders = new ArrayList<>();
    /**
     * Any entry here switches every call to holder mode.
     */
    public final Map<ViewType, BaseInfoAdapter> holders = new EnumMap<>(ViewType.class);
    public List items;
    public List sections;
    public RecyclerView recyclerView;

    public void registerHolder(ViewType type, BaseInfoAdapter binder) {
        holders.put(type, binder);
    }

    public void setItems(List items, List sections, boolean notify) {
        this.items = items;
        this.sections = sections;
        // Skipped while the view computes layout, since RecyclerView rejects a data change notice
        // then.
        if (notify && (recyclerView == null || !recyclerView.isComputingLayout())) {
            notifyDataSetChanged();
        }
    }

    public BaseInfoAdapter getHolder(int viewType) {
        // Holder mode maps the ordinal back through ViewType.values(); binder mode uses it as the
        // list index.
        return holders.isEmpty() ? binders.get(viewType) : holders.get(ViewType.values()[viewType]);
    }

    /** Binder of a row and the row's position within that binder. */
    private int[] locate(int position) {
        // Walks the binders, subtracting each count; e.g. counts 2 and 3 turn position 4 into
        // binder 1, row 2.
        for (int i = 0; i < binders.size(); i++) {
            int count = binders.get(i).getSectionCount();
            if (position < count) {
                return new int[] { i, position };
            }
            position -= count;
        }
        // A position past all binders gives binder -1.
        return new int[] { -1, position };
    }

    @Override
    public int getItemCount() {
        if (!holders.isEmpty()) {
            int size = items != null ? items.size() : 0;
            // An empty or null list shows one row only when an EMPTY binder is registered, else
            // none.
            return size == 0 && holders.containsKey(ViewType.EMPTY) ? 1 : size;
        }
        int count = 0;
        for (BaseInfoAdapter binder : binders) {
            count += binder.getSectionCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (holders.isEmpty()) {
            return locate(position)[0];
        }
        if (items == null || items.isEmpty()) {
            // Reached only when getItemCount reported the single empty row.
            return ViewType.EMPTY.ordinal();
        }
        DynamicInfo info = (DynamicInfo) items.get(position);
        // A row with neither description nor subtitle is a header only if a HEADER binder exists;
        // otherwise it is an item.
        return info.getDescription() == null && info.getSubtitle() == null
                && holders.containsKey(ViewType.HEADER)
                ? ViewType.HEADER.ordinal() : ViewType.ITEM.ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(viewType).createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binder mode passes the position within the binder; holder mode passes the adapter
        // position.
        getHolder(getItemViewType(position)).bindViewHolder(holder,
                holders.isEmpty() ? locate(position)[1] : position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cleared so setItems does not query a detached view.
        this.recyclerView = null;
    }
}
