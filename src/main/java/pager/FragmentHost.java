/*
 * Abstract tutorial activity. onCreate fills the pager from getTutorials. Every page selection
 * updates the indicator, calls onPageChanged, then calls updateTheme with the theme background and
 * the page's accent. The previous and next buttons move one page, and next on the last page clicks
 * the action button. The shown page is saved and restored across recreation, and subclasses supply
 * onPageChanged and updateTheme.
 */
package pager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.tutorial.DynamicTutorial;
import com.calranix.theme.R;
import com.calranix.theme.tutorial.KeyTutorial;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.SharedElementBridge;
import app.work.CallbackAdapter;
import item.FragmentItem;
import theme.ThemeManager;
import ui.pager.ItemFragmentAdapter;

/**
 * Tutorial activity showing the tutorial pages in a pager with previous, next and action buttons
 * and a page indicator.
 */
public abstract class FragmentHost extends AppCompatActivity {

    public ItemFragmentAdapter adapter;
    public ViewPager2 viewPager;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public Button actionButton;
    public PageIndicatorView pageIndicator;

    /**
     * Page to show once the pager is ready, null for none.
     */
    public Integer pendingPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The owner is set to this activity before the adapter goes into the shared element
        // bridge.
        CallbackAdapter linker = new CallbackAdapter();
        linker.owner = this;
        setEnterSharedElementCallback(new SharedElementBridge(linker));
        // setContentView must come before the findViewById lookups below, which would otherwise
        // return null.
        setContentView(R.layout.ads_activity_tutorial);
        viewPager = findViewById(R.id.ads_tutorial_view_pager);
        previousButton = findViewById(R.id.ads_tutorial_previous);
        nextButton = findViewById(R.id.ads_tutorial_next);
        actionButton = findViewById(R.id.ads_tutorial_action);
        pageIndicator = findViewById(R.id.ads_tutorial_indicator);
        adapter = new ItemFragmentAdapter(this);
        // Pages are added before the adapter is set on the pager.
        adapter.items.addAll(getTutorials());
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The indicator is updated first, so it already shows the new page when the
                // subclass hooks run.
                pageIndicator.setPage(getItemCount(), position);
                onPageChanged(position);
                DynamicAppTheme theme = ThemeManager.getInstance().getTheme(true);
                FragmentItem item = getPage(position);
                // A DynamicTutorial with a nonzero colorAccent supplies the accent. Every other
                // page, including one whose accent is 0, uses the theme accent.
                updateTheme(position, theme.getBackgroundColor(), item instanceof DynamicTutorial
                        && ((DynamicTutorial) item).colorAccent != 0 ? ((DynamicTutorial) item).colorAccent
                        : theme.getAccentColor());
            }
        });
        previousButton.setOnClickListener(this::onTutorialPrevious);
        nextButton.setOnClickListener(this::onTutorialNext);
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing.
            pendingPage = savedInstanceState.getInt("ads_state_tutorial_page");
            // Posting to the pager defers the jump until after onCreate. The page is selected
            // without smooth scrolling, and pendingPage is cleared afterwards.
            viewPager.post(() -> {
                selectPage(pendingPage, false);
                pendingPage = null;
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves -1 if the pager has not been created yet.
        outState.putInt("ads_state_tutorial_page", getCurrentPosition());
    }

    /**
     * Tutorial pages of the app.
     */
    public List<FragmentItem> getTutorials() {
        // Every page receives the current theme accent when it is built.
        int accent = ThemeManager.getInstance().getTheme(true).getAccentColor();
        List<FragmentItem> tutorials = new ArrayList<>();
        tutorials.add(new DynamicTutorial(accent, 1, 0, getString(R.string.app_name),
                getString(R.string.ads_tutorial), getString(R.string.app_subtitle), 0, true));
        tutorials.add(new DynamicTutorial(accent, 1, 0, getString(R.string.tutorial_theme),
                getString(R.string.tutorial_theme_subtitle), getString(
                R.string.ads_format_line_break_two, getString(R.string.tutorial_theme_desc),
                getString(R.string.tutorial_theme_directions)), 1, true));
        tutorials.add(new DynamicTutorial(accent, 1, 0, getString(R.string.tutorial_presets),
                getString(R.string.tutorial_presets_subtitle), getString(
                R.string.ads_format_line_break_two, getString(R.string.tutorial_presets_desc),
                getString(R.string.tutorial_presets_directions)), 2, true));
        // This page and the premium page pass null descriptions.
        tutorials.add(new DynamicTutorial(accent, 1, 0, getString(R.string.ads_perm_request),
                getString(R.string.ads_nav_settings), null, 3, true));
        tutorials.add(new KeyTutorial(accent, 1, 0, getString(R.string.adk_app_key_short),
                getString(R.string.app_name), getString(R.string.tutorial_key_desc), 4, true));
        tutorials.add(new DynamicTutorial(accent, 1, 0, getString(R.string.adb_premium),
                getString(R.string.adb_premium_info), null, 5, true));
        tutorials.add(new DynamicTutorial(accent, 1, 0, getString(R.string.tutorial_more),
                getString(R.string.tutorial_more_subtitle), getString(
                R.string.ads_format_line_break_two, getString(R.string.tutorial_more_desc),
                getString(R.string.tutorial_more_directions)), 6, true));
        return tutorials;
    }

    public FragmentItem getPage(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return position >= 0 && position < getItemCount() ? adapter.items.get(position) : null;
    }

    public int getItemCount() {
        // Returns 0 before the adapter exists.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getCurrentPosition() {
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    public void selectPage(int position, boolean smoothScroll) {
        // Skips the call when the page is already current.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    /**
     * Called when the page at the position is shown.
     */
    public abstract void onPageChanged(int position);

    /**
     * Colours the tutorial for the page at the position.
     */
    public abstract void updateTheme(int position, int backgroundColor, int colorAccent);

    /**
     * Shows the action button hidden while the shared element moved in.
     */
    public void onSharedElementTransitionEnd() {
        actionButton.setVisibility(View.VISIBLE);
    }

    public void setActionButton(String text, View.OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility(View.VISIBLE);
        // The first page is selected during the pager's layout, where this change is not measured.
        actionButton.post(actionButton::requestLayout);
    }

    public void onTutorialPrevious(View view) {
        // Nothing happens on the first page or when no pager exists.
        if (getCurrentPosition() > 0) {
            selectPage(getCurrentPosition() - 1, true);
        }
    }

    /**
     * Shows the next page, or runs the action of the last page.
     */
    public void onTutorialNext(View view) {
        // With 7 pages, positions 0 to 5 advance, and position 6 clicks the action button.
        if (getCurrentPosition() < getItemCount() - 1) {
            selectPage(getCurrentPosition() + 1, true);
        } else {
            // Runs whatever listener setActionButton set last.
            actionButton.performClick();
        }
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void setNavigationBarColor(int color) {
        getWindow().setNavigationBarColor(color);
    }

    public void setWindowBackgroundColor(int color) {
        // Each call replaces the window background with a new plain colour drawable.
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Returns the activity itself for callers that expect a context.
     */
    public AppCompatActivity getContext() {
        return this;
    }
}
