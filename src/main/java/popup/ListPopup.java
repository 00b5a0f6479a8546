/*
 * Builds a titled list popup. build() turns the int icon ids into drawables and passes them, with
 * the entries and flag arrays, to buildContent, which subclasses also call with their own arrays.
 * buildContent stacks an optional header over a ListView whose adapter reads the arrays row by
 * row, then calls BasePopup's build and sets a fixed width. Icon and flag arrays may be null or
 * shorter than the entries; missing positions count as null or false.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calranix.android.dynamic.support.view.DynamicHeader;
import com.calranix.theme.R;

/** Popup listing entries with icons, check marks, "more" marks and dividers. */
public class ListPopup extends BasePopup {

    public int[] icons;
    public CharSequence[] entries;
    public boolean[] hasSubmenus;
    public boolean[] checkedItems;
    /**
     * Not set by the constructor and read by each row as it is drawn, so null means no dividers.
     */
    public boolean[] dividers;
    public AdapterView.OnItemClickListener onItemClickListener;
    public View contentView;

    public ListPopup(View anchor, int[] icons, CharSequence[] entries, boolean[] hasSubmenus,
            AdapterView.OnItemClickListener onItemClickListener) {
        super(anchor);
        this.icons = icons;
        this.entries = entries;
        this.hasSubmenus = hasSubmenus;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * False when the array is null or too short, e.g. flags of length 2 give false for position 3.
     */
    private static boolean at(boolean[] flags, int position) {
        return flags != null && position < flags.length && flags[position];
    }

    /**
     * Same rule for object arrays: null when the array is missing or too short.
     */
    private static <T> T at(T[] items, int position) {
        return items != null && position < items.length ? items[position] : null;
    }

    /** The header showing the title. */
    public View createHeader() {
        DynamicHeader header = new DynamicHeader(anchor.getContext());
        header.setTitle(title);
        return header;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /** Builds the content: the header when there is a title, then the rows. */
    protected void buildContent(Drawable[] drawables, CharSequence[] titles,
            CharSequence[] subtitles, boolean[] more, boolean[] checked, int selected,
            AdapterView.OnItemClickListener listener) {
        Context context = anchor.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            layout.addView(createHeader());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Rows come only from titles; null titles give an empty list, so getItem is never
                // reached with null.
                return titles != null ? titles.length : 0;
            }

            @Override
            public Object getItem(int position) {
                return titles[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ads_popup_list_item, parent, false);
                }
                // A null drawable, such as one from icon id 0, hides the icon view.
                Drawable icon = at(drawables, position);
                ImageView iconView = view.findViewById(R.id.ads_popup_item_icon);
                iconView.setImageDrawable(icon);
                iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
                ((TextView) view.findViewById(R.id.ads_popup_item_title)).setText(titles[position]);
                TextView subtitle = view.findViewById(R.id.ads_popup_item_subtitle);
                subtitle.setText(at(subtitles, position));
                // An empty or missing subtitle is hidden rather than left blank. The indicator
                // below prefers the check mark: a row that is both checked and marked for a
                // submenu, or that sits at index selected, shows the check; selected -1 matches no
                // row.
                subtitle.setVisibility(TextUtils.isEmpty(at(subtitles, position))
                        ? View.GONE : View.VISIBLE);
                ((TextView) view.findViewById(R.id.ads_popup_item_indicator)).setText(
                        at(checked, position) || position == selected ? "\u2713"
                                : at(more, position) ? "\u203A" : "");
                view.findViewById(R.id.ads_popup_item_divider).setVisibility(
                        at(dividers, position) ? View.VISIBLE : View.GONE);
                return view;
            }
        });
        // The caller's listener runs first, then the popup dismisses on every click, with or
        // without a listener.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            dismiss();
        });
        layout.addView(listView);
        // Assigned before super.build() so getContentView returns the new layout by then.
        contentView = layout;
        super.build();
        // The width is 280 dp whatever the content, e.g. 840 px at density 3; it is set after
        // super.build().
        popupWindow.setWidth((int) (280 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void build() {
        Drawable[] drawables = null;
        if (icons != null) {
            drawables = new Drawable[icons.length];
            for (int i = 0; i < icons.length; i++) {
                // Id 0 stands for no icon and yields null.
                drawables[i] = icons[i] != 0 ? anchor.getContext().getDrawable(icons[i]) : null;
            }
        }
        // No subtitles and no selected row (-1); hasSubmenus becomes the "more" flags.
        buildContent(drawables, entries, null, hasSubmenus, checkedItems, -1, onItemClickListener);
    }
}
