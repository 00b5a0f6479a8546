/*
 * Recycler view that lists license notices as cards in a staggered grid. The constructor builds
 * one title entry and four license entries with link data. It gives them to a NoticeAdapter with
 * header and item holders. The items are assigned directly, so the adapter is notified by hand
 * before it is set on the view.
 */
package com.calranix.theme.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import adapters.NoticeAdapter;

import binder.ViewType;

import app.info.cards.NoticeCardAdapter;

import com.calranix.android.dynamic.support.model.DynamicInfo;
import com.calranix.android.dynamic.support.recyclerview.widget.DynamicStaggeredGridLayoutManager;
import com.calranix.theme.R;

import holder.BaseHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseRecyclerView;

import app.work.DrawableUtils;

/**
 * A view to display the notices with a {@link NoticeAdapter}.
 */
public class NoticeView extends BaseRecyclerView {

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<DynamicInfo> noticeInfo = new ArrayList<>();

        // A title-only entry that heads the license cards.
        noticeInfo.add(new DynamicInfo().setTitle(getContext().getString(R.string.ads_licenses)));
        // Each card takes its link data as five arrays. Labels, subtitles and URLs are string
        // arrays read here, while icons and colors are passed only as array resource ids.
        noticeInfo.add(new DynamicInfo()
                .setTitle(getContext().getString(R.string.ads_license_android))
                .setDescription(getContext().getString(R.string.ads_license_copy_android_google))
                .setLinks(getResources().getStringArray(R.array.ads_license_links_apache_only))
                .setLinksSubtitles(getResources().getStringArray(
                        R.array.ads_license_links_subtitles_license))
                .setLinksUrls(getResources().getStringArray(
                        R.array.ads_license_links_urls_apache_only))
                .setLinksIconsResId(R.array.ads_license_links_icons_license)
                .setLinksColorsResId(R.array.ads_license_links_colors_license)
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_android)));
        // The icons card pairs the Apache link labels with the icons URL array and the general
        // subtitle, icon and color arrays.
        noticeInfo.add(new DynamicInfo()
                .setTitle(getContext().getString(R.string.ads_license_icons))
                .setDescription(getContext().getString(R.string.ads_license_copy_icons))
                .setLinks(getResources().getStringArray(R.array.ads_license_links_apache))
                .setLinksSubtitles(getResources().getStringArray(
                        R.array.ads_license_links_subtitles))
                .setLinksUrls(getResources().getStringArray(R.array.ads_license_links_urls_icons))
                .setLinksIconsResId(R.array.ads_license_links_icons)
                .setLinksColorsResId(R.array.ads_license_links_colors)
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_icon)));
        // The Google card uses its own set of all five link arrays.
        noticeInfo.add(new DynamicInfo()
                .setTitle(getContext().getString(R.string.ads_license_google))
                .setDescription(getContext().getString(R.string.ads_license_copy_google))
                .setLinks(getResources().getStringArray(R.array.ads_license_links_google))
                .setLinksSubtitles(getResources().getStringArray(
                        R.array.ads_license_links_subtitles_google))
                .setLinksUrls(getResources().getStringArray(R.array.ads_license_links_urls_google))
                .setLinksIconsResId(R.array.ads_license_links_icons_google)
                .setLinksColorsResId(R.array.ads_license_links_colors_google)
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_toolkit)));
        // The last card takes its link icons and colors from the website arrays rather than the
        // license ones.
        noticeInfo.add(new DynamicInfo()
                .setTitle(getContext().getString(R.string.ads_license_ads_dynamic))
                .setDescription(getContext().getString(R.string.ads_license_copy_me_17))
                .setLinks(getResources().getStringArray(R.array.ads_license_links_ads_dynamic))
                .setLinksSubtitles(getResources().getStringArray(
                        R.array.ads_license_links_subtitles_ads_dynamic))
                .setLinksUrls(getResources().getStringArray(
                        R.array.ads_license_links_urls_ads_dynamic))
                .setLinksIconsResId(R.array.ads_license_links_icons_website)
                .setLinksColorsResId(R.array.ads_license_links_colors_website)
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_extension)));

        // The adapter is built after the list so it can receive the finished items in one
        // assignment.
        NoticeAdapter adapter = new NoticeAdapter();

        // Only header and item holders are registered, with no holder for the empty view type that
        // HelpView registers.
        BaseHeaderAdapter headerAdapter = new BaseHeaderAdapter(adapter);
        adapter.registerHolder(ViewType.HEADER, headerAdapter);

        NoticeCardAdapter itemAdapter = new NoticeCardAdapter(adapter);
        adapter.registerHolder(ViewType.ITEM, itemAdapter);

        // Direct assignment goes around any update logic in the adapter, which is why the notify
        // call below is needed.
        adapter.items = noticeInfo;
        RecyclerView recyclerView = adapter.recyclerView;
        // The notify is skipped while an attached RecyclerView is computing a layout, because
        // RecyclerView rejects such calls then.
        if (recyclerView == null || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
        setAdapter(adapter);
    }

    @Override
    public RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        // This uses the same span count resource as HelpView, so both grids get the same number of
        // columns.
        int maxColumn = getContext().getResources().getInteger(R.integer.ads_span_normal);
        return new DynamicStaggeredGridLayoutManager(maxColumn, 1);
    }
}
