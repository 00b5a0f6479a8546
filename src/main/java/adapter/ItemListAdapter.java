/*
 * A ListAdapter that copies the list most recently committed by its diff into a public field, so
 * subclasses can read items directly.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** List adapter that keeps its current {@link #items}. */
public abstract class ItemListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {

    public List<T> items;

    public ItemListAdapter(@NonNull DiffUtil.ItemCallback<T> callback) {
        super(callback);
    }

    @Override
    public void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList) {
        // Runs after each submitted list has been diffed and committed. Before the first commit,
        // items is null.
        items = currentList;
    }
}
