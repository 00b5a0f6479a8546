/*
 * Shows the selected entry's title in a text view inside a scroll view and hands clicks on it to a
 * ClickListener of kind 2 built with this fragment and the entries list. Before forwarding a click
 * it records the scroll offset in scrollPosition, and onResume rewrites the title every time the
 * fragment returns.
 */
package fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calranix.android.dynamic.support.model.DynamicMenu;

import java.util.ArrayList;
import java.util.List;

import ads.fragment.BaseFragment;
import app.ui.listener.ClickListener;

/**
 * Fragment showing the selected menu entry; a click opens the menu of the entries to select
 * another one, and the scroll position is kept while the menu is shown.
 */
public class MenuSelectorFragment extends BaseFragment {

    public final List<DynamicMenu> entries = new ArrayList<>();
    public DynamicMenu selectedEntry;
    public ScrollView scrollView;
    public TextView selectorView;
    public int scrollPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        scrollView = new ScrollView(requireContext());
        selectorView = new TextView(requireContext());
        scrollView.addView(selectorView);
        // One listener is built per view creation and shares the live entries list, so entries
        // added later are visible to it.
        ClickListener listener = new ClickListener(this, 2, entries);
        selectorView.setOnClickListener(view -> {
            // Captured before the listener runs, so the value is the offset at the moment of the
            // click.
            scrollPosition = scrollView.getScrollY();
            listener.onClick(view);
        });
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null selection clears the text instead of leaving an earlier title.
        selectorView.setText(selectedEntry != null ? selectedEntry.getTitle() : null);
    }
}
