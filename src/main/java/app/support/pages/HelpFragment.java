/*
 * Shows the help content in a HelpView and takes part in the host activity's search. Search is
 * enabled, the fragment inflates a search menu, and selecting its item expands the activity's
 * search view and shows the keyboard. Typed text reaches the fragment through a SearchTextWatcher
 * of kind 0, which delays each query until typing pauses.
 */
package app.support.pages;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.calranix.theme.R;
import com.calranix.theme.view.HelpView;

import app.search.BaseActivity;
import androidx.fragment.app.FragmentActivity;
import helper.IntegrationHelper;
import app.message.MessageUtils;

public class HelpFragment extends ThemePreviewFragment {
    public HelpView helpView;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.helpView = (HelpView)view.findViewById(R.id.help_view);
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Nothing happens unless the host is a BaseActivity whose search view is collapsed, so a
        // second tap does not reopen it.
        if (item.getItemId() == R.id.ads_menu_search) {
            FragmentActivity activity = this.getActivity();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                if (!baseActivity.isSearchViewExpanded()) {
                    MessageUtils.setVisibility(View.VISIBLE, baseActivity.searchViewRoot);
                    baseActivity.onSearchViewExpanded();
                    IntegrationHelper.showKeyboard(baseActivity.searchView);
                }
            }
        }

        // False is returned even when the search item was handled.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.fragment_help, group, false);
    }

    @Override
    public final TextWatcher createTextWatcher() {
        // Kind 0 is given to this watcher with the fragment as its target.
        return new SearchTextWatcher(this, 0);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ads_menu_search, menu);
    }
}
