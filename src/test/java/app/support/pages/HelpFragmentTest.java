/*
 * Checks the help search on the support page. After selecting the second tab and expanding search
 * from the options menu, a query narrows the help adapter to matching cards, an unmatched query
 * leaves a single row of the empty type, and an empty query restores the full count.
 */
package app.support.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calranix.android.dynamic.support.model.DynamicInfo;
import com.calranix.theme.R;
import com.calranix.theme.activity.HomeActivity;
import com.calranix.theme.view.HelpView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapters.HelpAdapter;
import binder.ViewType;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    @Test
    public void helpSearchNarrowsTheCardsAndShowsTheEmptyRowWhenNoneMatches() throws Exception {
        HomeActivity activity = ThemesFragmentTest.startHome();
        activity.bottomNavigationView.setSelectedItemId(R.id.nav_support);
        ThemesFragmentTest.idle();
        TabLayout tabs = activity.findViewById(R.id.ads_tab_layout);
        tabs.getTabAt(1).select();
        ThemesFragmentTest.idle();
        HelpAdapter adapter = (HelpAdapter) ((HelpView) activity.findViewById(R.id.help_view)).getAdapter();
        // The full count is taken before searching so the last assertion can check that clearing
        // the query brings every card back.
        int all = adapter.getItemCount();
        activity.optionsMenu.performIdentifierAction(R.id.ads_menu_search, 0);
        ThemesFragmentTest.idle();
        assertTrue(activity.isSearchViewExpanded());

        ThemesFragmentTest.search(activity, "BACKUP");
        assertEquals(1, adapter.getItemCount());
        assertEquals(activity.getString(R.string.adb_data_operations), ((DynamicInfo) adapter.items.get(0)).getTitle().toString());
        ThemesFragmentTest.search(activity, "no such help");
        // With no match the adapter still has a row at position 0, whose view type is the EMPTY
        // ordinal.
        assertEquals(ViewType.EMPTY.ordinal(), adapter.getItemViewType(0));
        ThemesFragmentTest.search(activity, "");
        assertEquals(all, adapter.getItemCount());
    }
}
