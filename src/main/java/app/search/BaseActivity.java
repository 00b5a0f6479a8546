/*
 * Supplies a shared activity shell that screens extend. onCreate installs the frame layout from
 * getFrameLayout and looks up the toolbar, header switcher, search field, action button and ad
 * container by id. It also inflates an optional content layout into the content container.
 * Subclasses override the layout, navigation icon and handleIntent hooks. The search view and
 * action button visibility survive recreation through saved state, the header is built lazily by
 * updateHeader, and back presses collapse an open search before leaving.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calranix.theme.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.adapter.DispatchAdapter;
import app.base.BasePreferenceFragment;
import app.feedback.AccessibleSnackbar;
import app.theme.export.ThemeUtils;

/**
 * Base activity of the app: toolbar, header, search field, action button, snackbars and ad
 * container in the frame layout, and the intent handling.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Bundle savedState;
    public Toolbar toolbar;
    public AppBarLayout appBar;
    public ViewSwitcher headerSwitcher;
    public View header;
    public ViewGroup searchViewRoot;
    public EditText searchView;
    public EditText searchEditText;
    public TextView errorMessage;
    public ExtendedFloatingActionButton actionButton;
    public ViewGroup rootView;

    /**
     * Ad container.
     */
    public ViewGroup adContainer;
    public Menu optionsMenu;

    /**
     * Applies the search text again, e.g. after the fragments are restored.
     */
    public final Runnable searchRunnable = new DeferredAction(0, this);

    /**
     * Position of the item that started a shared element transition.
     */
    public int transitionPosition = -1;

    /**
     * Visibility of the action button.
     */
    public int actionButtonState = View.VISIBLE;
    public CharSequence headerTitle;
    public int headerIcon;

    /**
     * Fragment shown in the content container.
     */
    public Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that isRecreated and updateHeader can tell a first launch from a restore after
        // onCreate returns.
        savedState = savedInstanceState;
        // Every id looked up below must exist in this frame layout, since most of these fields are
        // used later without null checks.
        setContentView(getFrameLayout());
        rootView = findViewById(R.id.ads_activity_root);
        appBar = findViewById(R.id.ads_app_bar);
        toolbar = findViewById(R.id.ads_toolbar);
        headerSwitcher = findViewById(R.id.ads_header_frame);
        searchViewRoot = findViewById(R.id.ads_search_view_root);
        // Both fields point at the same EditText, so either name reaches the same text.
        searchView = searchEditText = findViewById(R.id.ads_search_view);
        errorMessage = findViewById(R.id.ads_search_view_error);
        actionButton = findViewById(R.id.ads_fab_extended);
        adContainer = findViewById(R.id.ads_ad_container);
        setSupportActionBar(toolbar);
        if (getContentLayout() != 0) {
            // Attached directly (the last argument is true), so the content becomes a child of the
            // ads_container frame.
            getLayoutInflater().inflate(getContentLayout(),
                    (ViewGroup) findViewById(R.id.ads_container), true);
        }
        if (getNavigationIcon() != null) {
            toolbar.setNavigationIcon(getNavigationIcon());
            toolbar.setNavigationOnClickListener(new SearchClickHandler(this, 1));
        }
        // The clear and back buttons of the search bar share SearchClickHandler, told apart by the
        // 0 or 1 passed in; back uses the same code as the navigation button.
        findViewById(R.id.ads_search_view_clear).setOnClickListener(
                new SearchClickHandler(this, 0));
        findViewById(R.id.ads_search_view_back).setOnClickListener(
                new SearchClickHandler(this, 1));
        if (savedInstanceState != null) {
            // Restores the value saved in onSaveInstanceState, keeping the VISIBLE default when
            // the key is absent.
            actionButtonState = savedInstanceState.getInt("ads_state_fab_visibility",
                    actionButtonState);
            if (savedInstanceState.getBoolean("ads_state_search_view_visible")) {
                expandSearchView();
                // Posted rather than run now, so it runs on a later main-thread turn once the
                // search view is attached.
                searchView.post(searchRunnable);
            }
        }
        // After a restore, the fragment manager already holds the previous fragment, so it is
        // picked up here; on a first launch this is null.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.ads_container);
    }

    /**
     * Shows the fragment in the content container.
     */
    public void switchFragment(Fragment fragment) {
        // commitAllowingStateLoss does not throw after onSaveInstanceState. The transaction is
        // applied asynchronously, while currentFragment changes at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.ads_container, fragment,
                "ads_fragment").commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the views and any restored fragment exist when the intent is
        // handled.
        handleIntent(getIntent(), !isRecreated());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so later getIntent calls, including after recreation, see this
        // intent rather than the launching one.
        setIntent(intent);
        onNewIntent(intent, true);
    }

    /**
     * Handles a new intent; {@code newIntent} is {@code true} for an intent received while running.
     */
    public void onNewIntent(Intent intent, boolean newIntent) {
        handleIntent(intent, newIntent);
    }

    /**
     * Handles the intent; {@code newIntent} is {@code false} when the activity is recreated.
     */
    public void handleIntent(Intent intent, boolean newIntent) { }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ads_state_fab_visibility", actionButtonState);
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("ads_state_search_view_visible", isSearchViewExpanded());
    }

    public boolean isRecreated() {
        return savedState != null;
    }

    public Context getContext() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public Context getAdContext() {
        return this;
    }

    /**
     * {@code true} while the app shows ads: not bought, and the tutorial is done.
     */
    public boolean isAdEnabled() {
        return DispatchAdapter.isSupported();
    }

    /**
     * Shows the ad container once it holds an ad.
     */
    public void updateAdContainer(ViewGroup adContainer) {
        if (adContainer != null) {
            // Visible only when it holds at least one child; an empty container is GONE, so it
            // takes no space.
            adContainer.setVisibility(adContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public int getFrameLayout() {
        return R.layout.ads_activity_collapsing_frame;
    }

    /**
     * Layout put into the content container, 0 for none.
     */
    public int getContentLayout() {
        return 0;
    }

    /**
     * Icon of the toolbar navigation button, null for none.
     */
    public Drawable getNavigationIcon() {
        return null;
    }

    public View getToolbarView() {
        return toolbar;
    }

    public void setSubtitle(CharSequence subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    public void setIcon(int iconRes) {
        toolbar.setLogo(iconRes);
    }

    public void setHeaderTitle(CharSequence title) {
        headerTitle = title;
        updateHeader();
    }

    public void setHeaderIcon(int iconRes) {
        headerIcon = iconRes;
        updateHeader();
    }

    /**
     * Adds the default header for the header title and icon, or updates it.
     */
    public void updateHeader() {
        if (header == null) {
            // The first header animates in only on a fresh launch; after recreation it appears
            // without a transition.
            addHeader(R.layout.ads_header_appbar, savedState == null);
        } else {
            // Later title or icon changes refill the existing header instead of inflating another.
            onAddHeader(header);
        }
    }

    /**
     * Inflates the layout into the header frame; {@code animate} to show it with a transition.
     */
    public void addHeader(int layoutRes, boolean animate) {
        header = LayoutInflater.from(this).inflate(layoutRes,
                (ViewGroup) headerSwitcher.getCurrentView(), false);
        // header is assigned before the task runs, so an updateHeader call in between refills this
        // header rather than adding a second one.
        headerSwitcher.post(new HeaderSwapTask(this, animate, header, true));
    }

    /**
     * Shows the header area once a header is put in it.
     */
    public void attachHeaderView(ViewGroup headerArea) {
        headerSwitcher.setVisibility(headerArea.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when the header is added; fills in the header title and icon.
     */
    public void onAddHeader(View header) {
        if (header == null) {
            return;
        }
        TextView title = header.findViewById(R.id.ads_header_appbar_title);
        ImageView icon = header.findViewById(R.id.ads_header_appbar_icon);
        // A null title or a zero icon leaves whatever the layout already shows.
        if (title != null && headerTitle != null) {
            title.setText(headerTitle);
        }
        if (icon != null && headerIcon != 0) {
            icon.setImageResource(headerIcon);
        }
        // A preference fragment that declares a header gets to fill in its own parts of it.
        if (currentFragment instanceof BasePreferenceFragment
                && ((BasePreferenceFragment) currentFragment).hasHeader()) {
            ((BasePreferenceFragment) currentFragment).initHeader(header);
        }
    }

    public void showActionButton(int iconRes, int textRes, int visibility,
            View.OnClickListener listener) {
        actionButton.setIconResource(iconRes);
        actionButton.setText(textRes);
        // The label also serves as the content description for accessibility services.
        actionButton.setContentDescription(getString(textRes));
        actionButton.setOnClickListener(listener);
        setActionVisibility(visibility);
    }

    public void hideActionButton() {
        setActionVisibility(View.GONE);
    }

    public void setActionVisibility(int visibility) {
        // Recorded so that onSaveInstanceState keeps the choice across recreation.
        actionButtonState = visibility;
        actionButton.setVisibility(visibility);
    }

    public boolean isSearchViewExpanded() {
        // Null-checked, so this answers false when there is no search root.
        return searchViewRoot != null && searchViewRoot.getVisibility() == View.VISIBLE;
    }

    public void expandSearchView() {
        searchViewRoot.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        onSearchViewExpanded();
        // The fragments pick their menu from the search view state.
        invalidateOptionsMenu();
    }

    /**
     * Called when the search view is expanded.
     */
    public void onSearchViewExpanded() {
        setMenuItemVisible(R.id.ads_menu_search, false);
    }

    public void collapseSearchView() {
        // The text is cleared before hiding, so a collapsed search never leaves an active query
        // behind.
        resetSearch();
        searchViewRoot.setVisibility(View.GONE);
        InputMethodManager imm = getSystemService(InputMethodManager.class);
        if (imm != null) {
            // Uses the search field's window token, so the keyboard opened for it is the one
            // dismissed.
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
        setMenuItemVisible(R.id.ads_menu_search, true);
        invalidateOptionsMenu();
    }

    /**
     * {@code true} if the query is empty or not only blanks.
     */
    public boolean isQueryValid() {
        CharSequence query = searchEditText.getText();
        // For example, empty text is valid, three spaces are not, and " a " is valid.
        return TextUtils.isEmpty(query) || TextUtils.getTrimmedLength(query) > 0;
    }

    public void resetSearch() {
        if (searchEditText.getText() != null) {
            searchEditText.getText().clear();
        }
    }

    public void setMenuItemVisible(int itemId, boolean visible) {
        new MenuItemVisibilityTask(this, itemId, visible).run();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that menu items can be looked up after the menu is built.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button behaves like back, so it collapses an open search first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (isSearchViewExpanded()) {
            // An open search consumes the back press; only the next press reaches the default
            // handling.
            collapseSearchView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Makes a snackbar in the root view and lets the activity adjust it.
     */
    public AccessibleSnackbar getSnackbar(CharSequence text, int duration) {
        // The text and background colours come from the theme's colorOnSurface and colorSurface
        // attributes; either is 0 if the theme does not define it.
        AccessibleSnackbar snackbar = ThemeUtils.makeSnackbar(rootView, text,
                resolveColor(com.google.android.material.R.attr.colorOnSurface),
                resolveColor(com.google.android.material.R.attr.colorSurface), duration);
        // Subclasses may restyle the snackbar here before the caller shows it.
        onSnackbarCreated(snackbar);
        return snackbar;
    }

    /**
     * Called with each snackbar made by this activity.
     */
    public void onSnackbarCreated(AccessibleSnackbar snackbar) { }

    public int resolveColor(int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so an attribute pointing at a colour resource is followed to the
        // final colour in value.data.
        return getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }
}
