/*
 * Makes the info list searchable. setItems records the full list in entries before showing it. The
 * Filter builds a matching subset from entries and shows it through the parent's setItems, leaving
 * entries untouched. Matching is a case-insensitive substring test on title, subtitle and
 * description.
 */
package adapters;

import android.widget.Filter;
import android.widget.Filterable;

import com.calranix.android.dynamic.support.model.DynamicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import recycler.AdapterConfig;

/**
 * Adapter of a list of info cards. The search shows the entries whose title, subtitle or
 * description holds the query, and the empty row when none does.
 */
public class HelpAdapter extends AdapterConfig implements Filterable {

    /** Every entry of the list; the search shows the ones that match. */
    public List entries;

    @Override
    public void setItems(List items, List sections, boolean notify) {
        // The full list is stored before the parent call, so every later search starts from the
        // full list.
        entries = items;
        super.setItems(items, sections, notify);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // The query is trimmed and lower-cased in the root locale, so " Wi-Fi " matches
                // "wi-fi settings". A null or blank query keeps every entry.
                String text = query == null ? "" : query.toString().trim().toLowerCase(Locale.ROOT);
                List<Object> found = new ArrayList<>();
                // Before any setItems, entries is null and the search finds nothing.
                for (Object entry : entries != null ? entries : new ArrayList<>()) {
                    // Every entry must be a DynamicInfo, or the cast throws.
                    DynamicInfo info = (DynamicInfo) entry;
                    if (text.isEmpty() || contains(info.getTitle(), text)
                            || contains(info.getSubtitle(), text)
                            || contains(info.getDescription(), text)) {
                        found.add(info);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence query, FilterResults results) {
                // Calls the parent's setItems directly. Going through the override would replace
                // entries with the filtered subset, and the next search would only look inside it.
                // The current sections are passed on unchanged.
                HelpAdapter.super.setItems((List) results.values, sections, true);
            }
        };
    }

    static boolean contains(CharSequence text, String query) {
        // A null field never matches.
        return text != null && text.toString().toLowerCase(Locale.ROOT).contains(query);
    }
}
