/*
 * Shows theme presets in two lists, the top one for non-custom presets and the bottom one for
 * custom ones, and routes their popups to dialogs and to the theme editor. onAttach registers the
 * result launchers, onViewCreated binds the views and observes the view model's default and custom
 * preset streams, and refreshPresets asks the model to reload. showPresetMenu builds each preset's
 * popup, whose clicks go through PresetMenuListener back into the static popup helpers,
 * showThemeDialog and startThemeActivity. currentPreset and presetsLoaded carry state between
 * these steps and are kept in the saved-state bundle.
 */
package app.support.pages;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.setting.base.DynamicColorPreference;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.android.dynamic.support.view.base.DynamicItemView;
import com.calranix.theme.R;
import com.calranix.theme.room.Preset;
import com.calranix.theme.room.PresetViewModel;
import com.calranix.theme.view.PresetsView;

import app.search.BaseActivity;
import preset.PresetAdapter;
import base.BaseThemeFragment;
import ads.mediation.bridge.AdapterWrapper;
import androidx.fragment.app.FragmentActivity;
import app.core.ItemClickHandler;
import dialog.RestrictionDialog;
import app.dispatch.TaggedDispatcher;
import feature.FeatureManager;
import app.work.DrawableUtils;
import core.AppHelper;
import files.ThemeFileUtils;
import item.ThemeItem;
import listener.PresetListener;
import theme.ThemeManager;
import motion.MotionConfig;
import popup.ListPopup;
import app.adapter.DispatchAdapter;
import recycler.BaseRecyclerView;
import storage.FileHelper;
import app.ui.listener.TaskRunnable;
import theme.ThemeData;
import dialog.ThemeDialog;
import app.message.MessageUtils;

public class ThemesFragment extends BaseThemeFragment<DynamicAppTheme> implements PresetListener {
    public PresetViewModel presetViewModel;
    public androidx.activity.result.ActivityResultLauncher<Intent> editLauncher;
    public androidx.activity.result.ActivityResultLauncher<Intent> shareLauncher;
    /**
     * Copy of the preset being acted on, made by startThemeActivity and by the rename entry;
     * renamePreset and findPresetItemView read it, and onSaveInstanceState writes it.
     */
    public Preset currentPreset;
    /**
     * Chooses between a loading and a refreshing indicator in refreshPresets and decides whether
     * refreshOptionsMenu enables the menu.
     */
    public boolean presetsLoaded;
    public ViewGroup rootLayout;
    public ViewGroup appsLayout;
    public ViewGroup headerLayout;
    public ViewGroup headerBottomLayout;
    public PresetsView presetsView;
    public PresetsView presetsBottomView;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_themes;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Launchers are registered on attach, before the fragment is created, as the activity
        // result API requires. Save-flow results go to ImportResultListener, and edit results go
        // to ThemeEditCallback.
        this.shareLauncher = registerForResult(101, new ActivityResultContracts.StartActivityForResult(), new ImportResultListener(this));
        this.editLauncher = registerForResult(100, new ActivityResultContracts.StartActivityForResult(), new ThemeEditCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        setSearchListener(this);
        // Resuming hides the apps layout and pausing shows it again, each after a transition is
        // begun on the root layout.
        MotionConfig.getInstance().beginTransition(this.rootLayout);
        MessageUtils.setVisibility(View.GONE, this.appsLayout);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MotionConfig.getInstance().beginTransition(this.rootLayout);
        MessageUtils.setVisibility(View.VISIBLE, this.appsLayout);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The preset and loaded flag written here are read back under the same keys in
        // onViewCreated.
        bundle.putBoolean("ads_state_search_view_visible", this.searchViewVisible);
        bundle.putParcelable("state_preset", this.currentPreset);
        bundle.putBoolean("state_presets_loaded", this.presetsLoaded);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootLayout = (ViewGroup) view.findViewById(R.id.themes_root);
        this.appsLayout = (ViewGroup) view.findViewById(R.id.themes_apps);
        this.headerLayout = (ViewGroup) view.findViewById(R.id.themes_header);
        this.headerBottomLayout = (ViewGroup) view.findViewById(R.id.themes_header_bottom);
        this.presetsView = (PresetsView) view.findViewById(R.id.themes_presets);
        this.presetsBottomView = (PresetsView) view.findViewById(R.id.themes_presets_bottom);
        // The root view, cast to SwipeRefreshLayout, drives the bottom list, whose refresh
        // listener set below calls refreshPresets.
        this.presetsBottomView.setSwipeRefreshLayout(
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view.findViewById(R.id.themes_root));
        Bundle savedState = this.e0;
        // When e0 is non-null, the current preset and loaded flag are taken from it.
        if (savedState != null) {
            this.currentPreset = (Preset) savedState.getParcelable("state_preset");
            this.presetsLoaded = this.e0.getBoolean("state_presets_loaded");
        }
        BaseRecyclerView presets = this.presetsView;
        // If a list already holds a PresetAdapter, its listener is pointed at this instance and
        // the list is redrawn so item callbacks reach this fragment.
        if (presets.getAdapter() instanceof PresetAdapter) {
            ((PresetAdapter) presets.getAdapter()).listener = this;
            presets.notifyDataChanged();
        }
        BaseRecyclerView bottomPresets = this.presetsBottomView;
        if (bottomPresets.getAdapter() instanceof PresetAdapter) {
            ((PresetAdapter) bottomPresets.getAdapter()).listener = this;
            bottomPresets.notifyDataChanged();
        }
        this.presetsBottomView.setOnRefreshListener(this::refreshPresets);
        // The activity is passed as the view model store owner.
        this.presetViewModel = (PresetViewModel) new DispatchAdapter((ViewModelStoreOwner) requireActivity()).getViewModel(PresetViewModel.class);
        androidx.lifecycle.LiveData<java.util.List<Preset>> defaults = this.presetViewModel.getDefaults();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwnerLiveData().getValue();
        // Observers are tied to the view's lifecycle, which only exists between onCreateView and
        // onDestroyView; outside that window this throws.
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Observer tag 0 handles defaults and tag 1 handles customs, both for this view's life.
        defaults.observe(lifecycleOwner, new PresetsObserver(this, 0));
        this.presetViewModel.getCustoms().observe(lifecycleOwner, new PresetsObserver(this, 1));
    }

    @Override
    public final boolean isSearchEnabled() {
        return true;
    }

    @Override
    public final boolean hasSearchView() {
        return true;
    }

    @Override
    public final boolean isRefreshable() {
        return true;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        int menuRes = R.menu.menu_themes;
        // While the search view is showing, the search variant of the menu is inflated instead of
        // the normal one.
        if (this.searchViewVisible) {
            menuRes = R.menu.menu_themes_search;
        }
        menuInflater.inflate(menuRes, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each item is null-checked because either menu variant may be inflated; search is offered
        // only while at least one list has items.
        if (menu.findItem(R.id.menu_search) != null) {
            menu.findItem(R.id.menu_search).setVisible(this.presetsView.hasItems() || this.presetsBottomView.hasItems());
        }
        if (menu.findItem(R.id.menu_search_color) != null) {
            ((DynamicColorPreference) menu.findItem(R.id.menu_search_color).getActionView().findViewById(R.id.pref_search_color)).setDynamicColorListener(new ThemeEditCallback(this));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Search expands the activity's search view and shows the keyboard when supported and not
        // yet expanded; otherwise FeatureManager opens if MessageUtils reports availability, else
        // a restriction dialog is shown.
        if (itemId == R.id.menu_search) {
            if (AppHelper.isSearchSupported()) {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    if (!baseActivity.isSearchViewExpanded()) {
                        MessageUtils.setVisibility(View.VISIBLE, baseActivity.searchViewRoot);
                        baseActivity.expandSearchView();
                        AppHelper.showKeyboard(baseActivity.searchView);
                    }
                }
            } else if (MessageUtils.isAvailable()) {
                FeatureManager.getInstance().open(requireActivity());
            } else {
                new RestrictionDialog().show(requireActivity());
            }
        } else if (itemId == R.id.menu_preset) {
            // Saves the applied theme as a new custom preset (type 1) through the save flow, with
            // no shared view and position 0; nothing happens when encoding returns null.
            String theme = ThemeFileUtils.encodeTheme(ThemeManager.getInstance().getTheme(true));
            if (theme != null) {
                startThemeActivity(null, new Preset(theme, null, 1), ThemeManager.getInstance().getTheme(true), 0, true);
            }
        } else if (itemId == R.id.menu_refresh) {
            refreshPresets();
        }
        // Every branch still returns the superclass result.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onDataCleared() {
    }

    @Override
    public final TextWatcher createTextWatcher() {
        return new SearchTextWatcher(this, 1);
    }

    @Override
    public final void onThemeChanged(ThemeData themeData) {
        DynamicAppTheme dynamicAppTheme = (DynamicAppTheme) themeData;
    }

    @Override
    public final ThemeData createThemeModel(String theme) {
        return new DynamicAppTheme();
    }

    /**
     * emptySearch selects the empty-search look; otherwise the icon tells the top header from the
     * bottom one.
     */
    public final void bindPresetItem(View view, boolean emptySearch) {
        // Does nothing for views that are not DynamicItemView or when the fragment has no context.
        if ((view instanceof DynamicItemView) && getContext() != null) {
            if (emptySearch) {
                DynamicItemView dynamicItemView = (DynamicItemView) view;
                dynamicItemView.setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_search));
                dynamicItemView.setSubtitle(getString(R.string.ads_theme_presets_empty));
                return;
            }
            DynamicItemView itemView = (DynamicItemView) view;
            // The view with id themes_header gets the dynamic icon; any other view gets the design
            // icon.
            itemView.setIcon(DrawableUtils.getDrawable(getContext(), view.getId() == R.id.themes_header ? R.drawable.ads_ic_dynamic : R.drawable.ads_ic_design));
            itemView.setSubtitle(getString(R.string.ads_theme_presets_options));
        }
    }

    public final void refreshPresets() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).collapseSearchView();
        }
        // Both headers are shown again before reloading, after the search view is collapsed.
        MessageUtils.setVisibility(View.VISIBLE, this.headerLayout);
        MessageUtils.setVisibility(View.VISIBLE, this.headerBottomLayout);
        // Before presets have loaded, the lists show a loading state rather than the
        // pull-to-refresh spinner; afterwards the spinner runs and a task is posted to each list
        // whose items are non-null.
        if (!this.presetsLoaded) {
            this.presetsView.setRefreshing(false);
            this.presetsView.setLoading(true);
            this.presetsBottomView.setRefreshing(false);
            this.presetsBottomView.setLoading(true);
        } else {
            this.presetsView.setRefreshing(true);
            PresetsView presets = this.presetsView;
            if (presets.items != null) {
                presets.post(new TaskRunnable(28, presets));
            }
            this.presetsBottomView.setRefreshing(true);
            PresetsView bottomPresets = this.presetsBottomView;
            if (bottomPresets.items != null) {
                bottomPresets.post(new TaskRunnable(28, bottomPresets));
            }
        }
        // The menu is rebuilt before the view model reload is requested.
        refreshOptionsMenu();
        this.presetViewModel.refresh();
    }

    public final void refreshOptionsMenu() {
        boolean visible = this.searchViewVisible;
        // While the search view is showing, the activity's search runnable is posted on its search
        // view and the menu is left alone.
        if (visible) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                View view = baseActivity.searchView;
                if (view != null) {
                    view.post(baseActivity.searchRunnable);
                    return;
                }
                return;
            }
            return;
        }
        // Otherwise the options menu is enabled only once presets have loaded, and redrawn when an
        // activity is attached.
        setHasOptionsMenu(this.presetsLoaded && !visible);
        if (getActivity() != null) {
            requireActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public final void renamePreset(String title) {
        Preset preset = this.currentPreset;
        // Acts only when a current preset exists: the title is set on that copy, which is then
        // stored through the view model, or an error message is shown if the model is missing.
        if (preset != null) {
            preset.setTitle(title);
            Preset renamed = this.currentPreset;
            if (this.presetViewModel == null || renamed == null) {
                MessageUtils.showMessage(requireActivity(), R.string.ads_theme_export_error);
                return;
            }
            this.presetViewModel.update(renamed);
            MessageUtils.showMessage(requireActivity(), R.string.ads_theme_save_done);
        }
    }

    @Override
    public final View findPresetItemView(int anchorType, int position, String description, int viewId) {
        View view;
        Preset preset = this.currentPreset;
        if (preset == null) {
            return null;
        }
        // Custom presets (type 1) are looked up in the bottom list and others in the top one; the
        // view is null when the list or its layout manager is missing or the position is not laid
        // out, and MessageUtils.findView then receives that null.
        if (preset.getType() == 1) {
            BaseRecyclerView bottomPresets = this.presetsBottomView;
            view = (bottomPresets == null || bottomPresets.getLayoutManager() == null) ? null : this.presetsBottomView.getLayoutManager().findViewByPosition(position);
        } else {
            BaseRecyclerView presets = this.presetsView;
            view = (presets == null || presets.getLayoutManager() == null) ? null : this.presetsView.getLayoutManager().findViewByPosition(position);
        }
        return MessageUtils.findView(viewId, view);
    }

    public final void showPresetMenu(View view, Preset preset, DynamicThemePreview dynamicThemePreview, int position) {
        // Checks once for a file named temp; the result becomes the share row's flag.
        boolean hasTempFile = FileHelper.getFile(requireContext(), "temp") != null;
        String[] entries;
        int[] icons;
        boolean[] dividers;
        boolean[] moreItems;
        if (preset.getType() == 1) {
            entries = getResources().getStringArray(R.array.popup_preset_custom);
            icons = DrawableUtils.getIds(requireContext(), R.array.popup_preset_custom_icons);
            // Flags and dividers are index-aligned with the menu entries, nine rows for custom
            // presets and six otherwise, and PresetMenuListener relies on this numbering; for a
            // custom preset, flag 4 is the temp-file flag read when share (row 4) is clicked.
            moreItems = new boolean[]{true, true, false, false, hasTempFile, false, false, false, true};
            dividers = new boolean[]{false, false, true, false, false, true, false, false, true};
        } else {
            entries = getResources().getStringArray(R.array.popup_preset);
            icons = DrawableUtils.getIds(requireContext(), R.array.popup_preset_icons);
            moreItems = new boolean[]{true, true, false, hasTempFile, false, false};
            dividers = new boolean[]{false, false, true, false, true, false};
        }
        ListPopup popup = new ListPopup(view, icons, entries, moreItems, new PresetMenuListener(this, preset, view, dynamicThemePreview, moreItems, position));
        popup.title = getString(R.string.ads_theme);
        popup.dividers = dividers;
        popup.build();
        popup.show();
    }

    @Override
    public final void updateItemIcon(int position, ThemeItem themeItem, boolean custom) {
        if (themeItem != null) {
            MessageUtils.setIcon(custom ? R.drawable.ads_ic_palette : R.drawable.ads_ic_style, themeItem.getActionView());
        }
    }

    public final void startThemeActivity(View view, Preset preset, DynamicAppTheme dynamicAppTheme, int position, boolean save) {
        // Does nothing without an activity or a theme; otherwise a copy of the preset becomes
        // currentPreset before launching.
        if (getActivity() != null && dynamicAppTheme != null) {
            this.currentPreset = new Preset(preset);
            // Shared element transition from the preview action, if a view is given.
            androidx.core.app.ActivityOptionsCompat options = null;
            if (view != null) {
                View sharedView = view;
                FragmentActivity activity = requireActivity();
                // For a preview, its action view is the shared element rather than the preview
                // itself.
                if (view instanceof DynamicThemePreview) {
                    sharedView = ((DynamicThemePreview) view).getActionView();
                }
                options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "ads_name:theme_preview:action");
            }
            // save picks the save flow (the same JSON as current and default, with the Save label)
            // over the edit flow.
            if (save) {
                Intent intent = AppHelper.createThemeIntent(requireContext(), dynamicAppTheme.toJsonString(), dynamicAppTheme.toJsonString(), getString(R.string.ads_save));
                // The transition options and the stored list position are used only when
                // animations are enabled; options are still null when no view was given.
                if (!MotionConfig.getInstance().isAnimationEnabled()) {
                    this.shareLauncher.launch(intent, null);
                } else {
                    this.shareLauncher.launch(intent, options);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).transitionPosition = position;
                    }
                }
            } else {
                // The preset's default theme is decoded and normalised by parsing and
                // re-serialising it; if parsing throws, the current theme's JSON is used instead,
                // and if decoding yields null, null is passed as the default.
                String defaultTheme = ThemeFileUtils.decodeTheme(preset.getDefaultTheme());
                if (defaultTheme != null) {
                    try {
                        defaultTheme = new DynamicAppTheme(defaultTheme).toJsonString();
                    } catch (Exception e) {
                        defaultTheme = dynamicAppTheme.toJsonString();
                    }
                }
                Intent intent = AppHelper.createThemeIntent(requireContext(), dynamicAppTheme.toJsonString(), defaultTheme, getString(R.string.ads_edit));
                if (MotionConfig.getInstance().isAnimationEnabled()) {
                    this.editLauncher.launch(intent, options);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).transitionPosition = position;
                    }
                } else {
                    this.editLauncher.launch(intent, null);
                }
            }
        }
    }

    public static void showSharePopup(ThemesFragment themesFragment, View view, boolean hasTempFile, String title, DynamicThemePreview dynamicThemePreview) {
        // Without the temp file, sharing goes straight to a theme dialog of type 3; with it, a
        // share popup opens whose fourth entry is checked and divider-flagged, and
        // PreviewItemClickListener handles the choice with the title.
        if (!hasTempFile) {
            themesFragment.showThemeDialog(3, dynamicThemePreview);
            return;
        }
        ListPopup popup = new ListPopup(view, DrawableUtils.getIds(themesFragment.requireContext(), R.array.ads_theme_share_icons_extension), themesFragment.getResources().getStringArray(R.array.ads_theme_share_entries_extension), null, new PreviewItemClickListener(themesFragment, dynamicThemePreview, view, title));
        popup.title = themesFragment.getString(R.string.ads_nav_share);
        popup.checkedItems = new boolean[]{false, false, false, true};
        popup.dividers = new boolean[]{false, false, false, true};
        popup.build();
        popup.show();
    }

    public static void showAppPopup(ThemesFragment themesFragment, View view, DynamicThemePreview dynamicThemePreview) {
        // Clicks in the app popup go to ItemClickHandler with tag 3 and the preview.
        ListPopup popup = new ListPopup(view, DrawableUtils.getIds(themesFragment.requireContext(), R.array.ads_theme_icons_all_open), themesFragment.getResources().getStringArray(R.array.ads_theme_entries_all_open), null, new ItemClickHandler(themesFragment, 3, dynamicThemePreview));
        popup.title = themesFragment.getString(R.string.ads_app);
        popup.dividers = new boolean[]{false, true, false, false, true};
        popup.build();
        popup.show();
    }

    public static void showDtxThemeDialog(ThemesFragment themesFragment, int type, String extension, String name, DynamicThemePreview dynamicThemePreview) {
        // Stores the preview on the fragment, then shows a ThemeDialog whose listener wraps the
        // fragment, extension and name. The extension key becomes an index and the index a title
        // string; for example dtx_intellij gives 8 and the Android Studio title, dtx_macos keeps
        // the starting value 10 and gets the macOS terminal title, and an unknown key gives -1 and
        // the generic extension title.
        themesFragment.themePreview = dynamicThemePreview;
        ThemeDialog themeDialog = new ThemeDialog<>();
        themeDialog.type = type;
        int index = 10;
        themeDialog.listener = new AdapterWrapper(themesFragment, extension, name, 10);
        // Resolve the display name of the selected extension.
        switch (extension) {
            case "dtx_win_terminal":
                index = 0;
                break;
            case "dtx_sublime_text":
                index = 1;
                break;
            case "dtx_chrome":
                index = 2;
                break;
            case "dtx_firefox":
                index = 3;
                break;
            case "dtx_vscode":
                index = 4;
                break;
            case "dtx_konsole":
                index = 5;
                break;
            case "styles":
                index = 6;
                break;
            case "dtx_macos_xcode":
                index = 7;
                break;
            case "dtx_intellij":
                index = 8;
                break;
            case "dtx_iterm_2":
                index = 9;
                break;
            case "dtx_macos":
                break;
            case "dtx_notepad_plus":
                index = 11;
                break;
            case "dtx_eclipse":
                index = 12;
                break;
            default:
                index = -1;
                break;
        }
        String title;
        switch (index) {
            case 0:
                title = themesFragment.getString(R.string.dtx_win_terminal);
                break;
            case 1:
                title = themesFragment.getString(R.string.dtx_sublime_text);
                break;
            case 2:
                title = themesFragment.getString(R.string.dtx_chrome);
                break;
            case 3:
                title = themesFragment.getString(R.string.dtx_firefox);
                break;
            case 4:
                title = themesFragment.getString(R.string.dtx_vs_code);
                break;
            case 5:
                title = themesFragment.getString(R.string.dtx_konsole);
                break;
            case 6:
                title = themesFragment.getString(R.string.dtx_web_css);
                break;
            case 7:
                title = themesFragment.getString(R.string.dtx_macos_xcode);
                break;
            case 8:
                title = themesFragment.getString(R.string.dtx_android_studio);
                break;
            case 9:
                title = themesFragment.getString(R.string.dtx_iterm_2);
                break;
            case 10:
                title = themesFragment.getString(R.string.dtx_macos_terminal);
                break;
            case 11:
                title = themesFragment.getString(R.string.dtx_notepad_plus);
                break;
            case 12:
                title = themesFragment.getString(R.string.dtx_eclipse);
                break;
            default:
                title = themesFragment.getString(R.string.theme_extension);
                break;
        }
        themeDialog.title = title;
        // Type 5 labels the confirm button Theme; every other type labels it Save.
        themeDialog.positiveText = type == 5 ? themesFragment.getString(R.string.ads_theme) : themesFragment.getString(R.string.ads_save);
        themeDialog.showDialog(themesFragment.requireActivity(), "DynamicThemeDialog");
    }

    public static void showExtensionPopup(ThemesFragment themesFragment, int type, View view, String title, DynamicThemePreview dynamicThemePreview) {
        DispatchAdapter.getInstance().getClass();
        // When DispatchAdapter reports a restriction, a restriction dialog is shown in place of
        // the popup.
        if (DispatchAdapter.isRestricted()) {
            new RestrictionDialog().show(themesFragment.requireActivity());
            return;
        }
        // type is passed on to ThemeItemClickListener; the preset menu passes 9.
        ThemeHeaderItem themeHeaderItem = new ThemeHeaderItem(themesFragment, view, DrawableUtils.getIds(themesFragment.requireContext(), R.array.dtx_theme_icons), themesFragment.getResources().getStringArray(R.array.dtx_theme_entries), new ThemeItemClickListener(themesFragment, type, title, dynamicThemePreview));
        themeHeaderItem.title = themesFragment.getString(R.string.ads_extension);
        themeHeaderItem.dividers = new boolean[]{false, false, false, true, false, false, true, false, false, false, true, false, false};
        themeHeaderItem.build();
        themeHeaderItem.show();
    }

    public final void showThemeDialog(int type, DynamicThemePreview dynamicThemePreview) {
        // Keeps the preview on the fragment and opens a ThemeDialog with this fragment as listener
        // and Theme as the confirm label; type is passed through unchanged, such as 6 from the
        // preset menu and 3 from showSharePopup.
        this.themePreview = dynamicThemePreview;
        ThemeDialog themeDialog = new ThemeDialog<>();
        themeDialog.type = type;
        themeDialog.listener = this;
        themeDialog.positiveText = getString(R.string.ads_theme);
        themeDialog.showDialog(requireActivity(), "DynamicThemeDialog");
    }
}
