/*
 * Info card built from the ads_info_view layout. The constructor reads every value from the
 * DynamicPreference attributes into fields, inflates the layout and then calls update. update
 * copies the fields into the views and rebuilds the links list. Most setters store one field and
 * call update again. Links are five parallel arrays read by position: titles decide the row count,
 * and subtitles, URLs, icons and colours may be shorter or null, which leaves those rows without
 * that part.
 */
package com.calranix.android.dynamic.support.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.theme.R;

import app.ui.listener.ClickListener;

/** Info card: icon, title, subtitle, description, status, a big icon and a list of links. */
public class DynamicInfoView extends FrameLayout {

    private Drawable icon;
    private Drawable iconBig;
    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence description;
    private CharSequence status;
    private CharSequence[] links;
    private CharSequence[] linksSubtitles;
    private CharSequence[] linksUrls;
    private Drawable[] linksIcons;
    private Integer[] linksColors;
    private final ImageView iconView;
    private final ImageView iconBigView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView descriptionView;
    private final TextView statusView;
    private final RecyclerView linksView;

    public DynamicInfoView(Context context) {
        this(context, null);
    }

    public DynamicInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation because update, at the end of the constructor,
        // needs the fields filled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicPreference);
        icon = a.getDrawable(R.styleable.DynamicPreference_android_icon);
        iconBig = a.getDrawable(R.styleable.DynamicPreference_ads_iconBig);
        title = a.getText(R.styleable.DynamicPreference_android_title);
        subtitle = a.getText(R.styleable.DynamicPreference_android_summary);
        description = a.getText(R.styleable.DynamicPreference_android_description);
        status = a.getText(R.styleable.DynamicPreference_ads_status);
        links = a.getTextArray(R.styleable.DynamicPreference_ads_links);
        linksSubtitles = a.getTextArray(R.styleable.DynamicPreference_ads_linksSubtitles);
        linksUrls = a.getTextArray(R.styleable.DynamicPreference_ads_linksUrls);
        // Icons and colours come as array resource ids, not values; 0 means the attribute is
        // absent and later gives a null array.
        int iconsId = a.getResourceId(R.styleable.DynamicPreference_ads_linksIcons, 0);
        int colorsId = a.getResourceId(R.styleable.DynamicPreference_ads_linksColors, 0);
        // Recycling here is fine because only plain ids were kept; the arrays themselves are
        // loaded after this from the resources.
        a.recycle();
        linksIcons = getDrawables(context, iconsId);
        linksColors = getColors(context, colorsId);
        // Attached to this frame, so the following findViewById calls find the card's children.
        LayoutInflater.from(context).inflate(R.layout.ads_info_view, this, true);
        iconView = findViewById(R.id.ads_info_view_icon);
        iconBigView = findViewById(R.id.ads_info_view_icon_big);
        titleView = findViewById(R.id.ads_info_view_title);
        subtitleView = findViewById(R.id.ads_info_view_subtitle);
        descriptionView = findViewById(R.id.ads_info_view_description);
        statusView = findViewById(R.id.ads_info_view_status);
        linksView = findViewById(R.id.ads_info_view_links);
        // The list needs a layout manager before its adapter can show rows; a vertical
        // LinearLayoutManager stacks the links.
        linksView.setLayoutManager(new LinearLayoutManager(context));
        update();
    }

    /** Drawables of a resource array, or null. */
    public static Drawable[] getDrawables(Context context, int arrayId) {
        // 0 is never a valid resource id, so it stands for no array and gives null, not an empty
        // array.
        if (arrayId == 0) {
            return null;
        }
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        Drawable[] drawables = new Drawable[array.length()];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = array.getDrawable(i);
        }
        array.recycle();
        return drawables;
    }

    /** Colours of a resource array, or null. */
    public static Integer[] getColors(Context context, int arrayId) {
        if (arrayId == 0) {
            return null;
        }
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        Integer[] colors = new Integer[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // An entry that has no colour reads as 0, so the resulting array has no null elements.
            colors[i] = array.getColor(i, 0);
        }
        array.recycle();
        return colors;
    }

    /**
     * Null and empty text both hide the view, so a missing attribute leaves no blank gap.
     */
    private static void bind(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private static void bind(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        view.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    /** Shows the texts, icons and links. */
    public void update() {
        bind(iconView, icon);
        bind(iconBigView, iconBig);
        bind(titleView, title);
        bind(subtitleView, subtitle);
        bind(descriptionView, description);
        bind(statusView, status);
        // An empty links array hides the list but still gets an adapter with zero rows; a null one
        // gets no adapter.
        linksView.setVisibility(links != null && links.length > 0 ? VISIBLE : GONE);
        // A new adapter each call; the list rebinds every row from the current fields. Rows read
        // the fields at bind time, not at adapter creation.
        linksView.setAdapter(links == null ? null : new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ads_info_view_link, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                View view = holder.itemView;
                ImageView linkIcon = view.findViewById(R.id.ads_info_link_icon);
                // Position checks let an icons array shorter than links leave later rows without
                // an icon, for example three links and two icons hide the third row's icon.
                bind(linkIcon, linksIcons != null && position < linksIcons.length
                        ? linksIcons[position] : null);
                // The tint is applied only when a colour exists for this position; otherwise the
                // filter is left as it was.
                if (linksColors != null && position < linksColors.length
                        && linksColors[position] != null) {
                    linkIcon.setColorFilter(linksColors[position]);
                }
                bind((TextView) view.findViewById(R.id.ads_info_link_title), links[position]);
                bind((TextView) view.findViewById(R.id.ads_info_link_subtitle),
                        linksSubtitles != null && position < linksSubtitles.length
                                ? linksSubtitles[position] : null);
                // URLs are optional per row: a null array, a short array or a null entry gives a
                // null url.
                String url = linksUrls != null && position < linksUrls.length
                        && linksUrls[position] != null ? linksUrls[position].toString() : null;
                // Rows without a url get no click listener, so they do nothing when tapped. Rows
                // with one hand this view and the url to ClickListener.
                view.setOnClickListener(url == null ? null
                        : new ClickListener(DynamicInfoView.this, 6, url));
            }

            @Override
            public int getItemCount() {
                // Row count follows the titles alone; the other arrays never add rows.
                return links.length;
            }
        });
    }

    /**
     * Swaps all five link arrays at once and rebuilds the list with a new adapter.
     */
    public void setLinks(CharSequence[] links, CharSequence[] subtitles, CharSequence[] urls,
            Drawable[] icons, Integer[] colors) {
        this.links = links;
        this.linksSubtitles = subtitles;
        this.linksUrls = urls;
        this.linksIcons = icons;
        this.linksColors = colors;
        update();
    }

    /**
     * Each of these setters stores one field and then calls the full update, so the links adapter
     * is rebuilt too.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
        update();
    }

    public void setIconBig(Drawable iconBig) {
        this.iconBig = iconBig;
        update();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        update();
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        update();
    }

    public void setDescription(CharSequence description) {
        this.description = description;
        update();
    }

    public void setStatus(CharSequence status) {
        this.status = status;
        update();
    }

    public CharSequence[] getLinksSubtitles() {
        return linksSubtitles;
    }

    /**
     * Does not call update; rows pick up the new subtitles when they next bind, or on the next
     * update call.
     */
    public void setLinksSubtitles(CharSequence[] linksSubtitles) {
        this.linksSubtitles = linksSubtitles;
    }

    public Integer[] getLinksColors() {
        return linksColors;
    }

    /**
     * Does not call update; new colours apply as rows rebind.
     */
    public void setLinksColors(Integer[] linksColors) {
        this.linksColors = linksColors;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public TextView getStatusView() {
        return statusView;
    }

    public RecyclerView getLinksView() {
        return linksView;
    }
}
