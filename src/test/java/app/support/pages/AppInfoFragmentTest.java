/*
 * Checks that the about page lists the version line and the translator, translate and author rows.
 * The page is a RecyclerView, so the test scrolls to each position in turn, idles the main looper
 * so the row is laid out, and gathers the text of every shown TextView under it.
 */
package app.support.pages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.calranix.theme.R;
import com.calranix.theme.host.Host;
import com.calranix.theme.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInfoFragmentTest {

    @Test
    public void aboutShowsTheVersionTranslatorsAndAuthor() throws Exception {
        HomeActivity activity = ThemesFragmentTest.startHome();
        activity.findViewById(R.id.nav_about).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        AppInfoFragment fragment = Host.find(activity.getSupportFragmentManager(), AppInfoFragment.class);
        List<String> texts = new ArrayList<>();
        // Rows off screen are not laid out and findViewByPosition returns null for them, which is
        // why each row is scrolled into view first.
        for (int position = 0; position < fragment.appInfoView.getAdapter().getItemCount(); position++) {
            fragment.appInfoView.getRecyclerView().scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            texts(fragment.appInfoView.getRecyclerView().getLayoutManager().findViewByPosition(position), texts);
        }
        // texts.toString() is the failure message, so a missing entry prints everything that was
        // collected.
        assertTrue(texts.toString(), texts.contains("1.0 · 1"));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.ads_info_translators)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.ads_info_translate)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.ads_info_author)));
    }

    private static void texts(View view, List<String> texts) {
        // Only TextViews that are shown count, so hidden text inside a row cannot satisfy an
        // assertion; other leaf views are skipped.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

}
