/*
 * Shows presets as theme previews and filters them by search text. submitList keeps the full list
 * in presets; the filter reads that list on a worker thread and publishes the matches straight to
 * the base submitList, so presets stays complete. Clicks and the refresh after each update reach
 * ThemesFragment only when listener is one.
 */
package preset;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;
import com.calranix.theme.room.Preset;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapter.ItemListAdapter;
import app.support.pages.ThemesFragment;
import app.ui.listener.TaskRunnable;
import listener.PresetListener;
import theme.ThemeData;
import ui.ColorMath;

/**
 * Adapter showing each preset as a theme preview; a click opens the preset's menu. The search
 * finds presets by a colour ({@code #RRGGBB}) or by title.
 */
public class PresetAdapter extends ItemListAdapter<Preset> implements Filterable {

    /** Type of the presets list: 2 for the horizontal list. */
    public int type;
    public PresetListener listener;
    public ThemesFragment fragment;
    /**
     * Set on attach and kept; used to post the update task.
     */
    private RecyclerView recyclerView;

    /** Every preset of the list; the search shows the ones that match. */
    public List<Preset> presets;

    public PresetAdapter(@NonNull DiffUtil.ItemCallback<Preset> callback) {
        super(callback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_preset, parent, false)) { };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Preset preset = getItem(position);
        DynamicThemePreview preview = holder.itemView.findViewById(R.id.ads_preset_preview);
        DynamicAppTheme theme;
        try {
            // A theme that fails to parse shows the default DynamicAppTheme instead of failing the
            // bind.
            theme = new DynamicAppTheme(preset.getTheme());
        } catch (Exception e) {
            theme = new DynamicAppTheme();
        }
        preview.setDynamicTheme(theme);
        // The position is read at click time, so it stays right after rows shift.
        preview.setOnClickListener(v -> {
            if (listener instanceof ThemesFragment) {
                ((ThemesFragment) listener).showPresetMenu(v, preset, preview,
                        holder.getBindingAdapterPosition());
            }
        });
    }

    /** Keeps the full list; once shown, the menu is prepared again to offer the search. */
    @Override
    public void submitList(List<Preset> list) {
        // Set first, so a search run after this call filters the new list.
        presets = list;
        // The callback runs once the list is applied, refreshing the menu that offers the search.
        super.submitList(list, () -> {
            if (listener instanceof ThemesFragment) {
                ((ThemesFragment) listener).refreshOptionsMenu();
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Trimmed and upper-cased with Locale.ROOT so matching ignores case in any locale;
                // null or blank text keeps every preset.
                String text = query == null ? "" : query.toString().trim().toUpperCase(Locale.ROOT);
                List<Preset> found = new ArrayList<>();
                // With no list submitted yet the search finds nothing.
                for (Preset preset : presets != null ? presets : new ArrayList<Preset>()) {
                    if (text.isEmpty() || matches(preset, text)) {
                        found.add(preset);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Calls the base submitList, not this class's override, so presets keeps the full
                // list and the menu is not refreshed per search.
                PresetAdapter.super.submitList((List<Preset>) results.values);
            }
        };
    }

    /** Whether the title holds the upper-case query, or a colour of the theme is the query. */
    static boolean matches(Preset preset, String query) {
        // Title match works for any query, e.g. "dark" becomes "DARK" and matches a title "Dark
        // Blue".
        if (preset.getTitle() != null
                && preset.getTitle().toUpperCase(Locale.ROOT).contains(query)) {
            return true;
        }
        // Only a query starting with '#' is compared with colours.
        if (!query.startsWith("#")) {
            return false;
        }
        try {
            DynamicAppTheme theme = new DynamicAppTheme(preset.getTheme());
            // Keys 1 to 20 of the theme are its colours.
            for (int i = 1; i <= 20; i++) {
                // AUTO entries are skipped; others must equal the query exactly as toColorString
                // gives them, e.g. a typed "#ff0000" is searched as "#FF0000".
                if (theme.get(i) != ThemeData.AUTO
                        && ColorMath.toColorString(theme.get(i), false, false).equals(query)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A theme that does not parse never matches by colour.
            return false;
        }
        return false;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onCurrentListChanged(@NonNull List<Preset> previousList,
            @NonNull List<Preset> currentList) {
        super.onCurrentListChanged(previousList, currentList);
        if (listener instanceof ThemesFragment) {
            // Kept for the posted task.
            fragment = (ThemesFragment) listener;
        }
        if (recyclerView != null) {
            // Posted so it runs after the current list update, on the view's thread.
            recyclerView.post(new TaskRunnable(26, this));
        }
    }
}
