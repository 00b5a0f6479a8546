/*
 * Builds a theme picker screen from layouts the subclass provides. onViewCreated fills a
 * horizontal RecyclerView with presets observed from an activity-scoped PresetViewModel. It then
 * attaches a bottom sheet of six previews to the root and binds them from the fragment arguments
 * and stored preferences. Every preview goes through bindPreview, whose click handler sets the
 * picked theme's JSON as the activity's OK result and closes it, so presets and sheet previews
 * share one return path.
 */
package app.preset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;
import com.calranix.theme.room.Preset;
import com.calranix.theme.room.PresetViewModel;

import java.util.ArrayList;
import java.util.List;

import ads.fragment.BaseFragment;
import app.adapter.ThemeDefaults;
import app.preferences.AppPreferences;
import theme.ThemeManager;

/**
 * Theme presets to pick from: the stored presets in a list and, in a sheet below, the received,
 * default, app, day, night and wallpaper themes. The picked theme is returned to the caller.
 */
public abstract class PresetFragment extends BaseFragment {

    public DynamicThemePreview receivedPreview;
    public DynamicThemePreview defaultPreview;
    public DynamicThemePreview appPreview;
    public DynamicThemePreview dayPreview;
    public DynamicThemePreview nightPreview;
    public DynamicThemePreview wallpaperPreview;
    public final List<Preset> presets = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the fragment machinery adds the returned view to the container.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.ads_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // The adapter reads the presets list directly, so that list must change only together with
        // a notify call, as in the observer below.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(getPresetLayoutRes(), parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each bind resolves the theme again and resets visibility, so a recycled item
                // hidden for an unresolved theme becomes visible again for a resolvable one.
                bindPreview(holder.itemView.findViewById(R.id.ads_preset_preview),
                        presets.get(position).getTheme());
            }

            @Override
            public int getItemCount() {
                return presets.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Inflated with the root only for layout parameters, then added by hand, full width, at
        // the bottom. The cast needs the fragment root to be a ViewGroup, and the bottom gravity
        // takes effect only in a FrameLayout.
        View sheet = LayoutInflater.from(requireContext()).inflate(getSheetLayoutRes(), (ViewGroup) view, false);
        ((ViewGroup) view).addView(sheet, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM));
        // The sheet layout must define all six ids, since bindPreview uses the preview without a
        // null check.
        receivedPreview = sheet.findViewById(R.id.ads_preset_preview_1);
        defaultPreview = sheet.findViewById(R.id.ads_preset_preview_2);
        appPreview = sheet.findViewById(R.id.ads_preset_preview_3);
        dayPreview = sheet.findViewById(R.id.ads_preset_preview_4);
        nightPreview = sheet.findViewById(R.id.ads_preset_preview_5);
        wallpaperPreview = sheet.findViewById(R.id.ads_preset_preview_6);
        // A missing extra means true, so presets load unless the caller passes false;
        // requireArguments throws if the fragment has no arguments bundle at all.
        if (requireArguments().getBoolean(
                "com.calranix.android.dynamic.support.intent.extra.THEME_SHOW_PRESETS", true)) {
            // The view model is scoped to the activity, so fragments of that activity share it;
            // the observer is tied to the view lifecycle and stops when the view is destroyed.
            new ViewModelProvider(requireActivity()).get(PresetViewModel.class).getDefaults().observe(
                    getViewLifecycleOwner(), list -> {
                        // Each emission replaces the whole list, so entries from earlier emissions
                        // never pile up.
                        presets.clear();
                        presets.addAll(list);
                        adapter.notifyDataSetChanged();
                    });
        }
        // Runs after the six preview fields are assigned, which bindThemePreviews depends on.
        bindThemePreviews();
    }

    /**
     * Shows the received, default, app, day, night and wallpaper themes in the sheet.
     */
    public void bindThemePreviews() {
        AppPreferences preferences = AppPreferences.getInstance();
        // The received and default themes come from the caller's arguments; the rest come from
        // preferences, with ThemeDefaults fallbacks when no value is stored.
        bindPreview(receivedPreview, requireArguments().getString("com.calranix.android.dynamic.support.intent.extra.THEME"));
        bindPreview(defaultPreview, requireArguments().getString(
                "com.calranix.android.dynamic.support.intent.extra.THEME_DEFAULT"));
        bindPreview(appPreview, preferences.getString("pref_settings_app_theme",
                ThemeDefaults.defaultAppTheme));
        bindPreview(dayPreview, preferences.getString("pref_settings_app_theme_day",
                ThemeDefaults.lightAppTheme));
        bindPreview(nightPreview, preferences.getString("pref_settings_app_theme_night",
                ThemeDefaults.darkAppTheme));
        bindPreview(wallpaperPreview, preferences.getString("pref_settings_wallpaper_theme",
                ThemeDefaults.widgetTheme));
    }

    /**
     * Shows the theme in the preview, which returns it when clicked; hides it without a theme.
     */
    @SuppressWarnings("unchecked")
    public void bindPreview(DynamicThemePreview preview, String theme) {
        DynamicAppTheme dynamicTheme = ThemeManager.getWallpaperTheme(theme);
        preview.setVisibility(dynamicTheme != null ? View.VISIBLE : View.GONE);
        if (dynamicTheme == null) {
            return;
        }
        preview.setDynamicTheme(dynamicTheme);
        // The lambda captures this bind's theme, so a later bindPreview on the same view replaces
        // both the listener and the value it returns.
        preview.setOnClickListener(v -> {
            // The result goes back under the same THEME extra key used to receive a theme, as a
            // JSON string.
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(
                    "com.calranix.android.dynamic.support.intent.extra.THEME",
                    dynamicTheme.toJsonString()));
            // Finishes after any shared element return transition instead of immediately.
            requireActivity().supportFinishAfterTransition();
        });
    }

    /**
     * Layout of this fragment, a frame with the list of presets.
     */
    public abstract int getLayoutRes();

    /**
     * Layout of a preset in the list.
     */
    public abstract int getPresetLayoutRes();

    /**
     * Layout of the sheet with the six theme previews.
     */
    public abstract int getSheetLayoutRes();
}
