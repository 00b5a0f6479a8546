/*
 * Wraps a RecyclerView from an inflated layout with a centred ProgressBar and switches between
 * them through setLoading. setAdapter installs the layout manager from
 * getRecyclerViewLayoutManager only the first time, so subclasses choose it by overriding that
 * method. setItems hands the list to a ListAdapter and ends loading, and an attached swipe layout
 * calls the refresh runnable.
 */
package recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calranix.theme.R;

import java.util.List;

import frame.LoadingFrame;

/** Frame around a recycler view with a loading indicator; subclasses give the layout manager. */
public class BaseRecyclerView extends LoadingFrame {

    public List items;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected Runnable onRefreshListener;
    protected boolean loading;

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutRes is called from the constructor, so an override must not read subclass
        // fields, which are not yet set; the layout must contain a view with id ads_recycler_view.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        recyclerView = findViewById(R.id.ads_recycler_view);
        contentView = recyclerView;
        ProgressBar progressBar = new ProgressBar(context);
        // Hidden until setLoading(true).
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = progressBar;
    }

    public int getLayoutRes() {
        return R.layout.ads_recycler_view;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // An existing layout manager is kept, so only the first adapter triggers
        // getRecyclerViewLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(getRecyclerViewLayoutManager());
        }
        recyclerView.setAdapter(adapter);
    }

    /** Shows a new list of items and ends the loading state. */
    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        this.items = items;
        // Other adapters only get the list stored in items; they must read it themselves and be
        // told of the change, e.g. through refresh().
        if (getAdapter() instanceof ListAdapter) {
            ((ListAdapter) getAdapter()).submitList(items);
        }
        setLoading(false);
    }

    /** Refreshes the shown rows. */
    public void refresh() {
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Skipped with no adapter or during layout, when RecyclerView would reject the notice.
        if (getAdapter() != null && !recyclerView.isComputingLayout()) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        // INVISIBLE keeps the list's space, so the layout does not jump when loading ends.
        contentView.setVisibility(loading ? INVISIBLE : VISIBLE);
    }

    /** Shows the indicator while refreshing over the shown content. */
    public void setRefreshing(boolean refreshing) {
        // The progress bar follows the loading flag, not the argument; the swipe spinner shows
        // only when refreshing outside a full load, so the two never spin at once.
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(refreshing && !loading);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        // The runnable is read at refresh time, so setOnRefreshListener may come before or after
        // this call.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onRefreshListener != null) onRefreshListener.run();
        });
    }

    public void setOnRefreshListener(Runnable onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }
}
