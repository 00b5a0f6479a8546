/*
 * Recycler view that shows a fixed help list in a staggered grid. The constructor builds
 * DynamicInfo entries in display order and picks key or premium wording once from
 * MessageUtils.isPremium. It then hands the list to a HelpAdapter that has holders for the empty,
 * header and item view types. The column count comes from a resource integer.
 */
package com.calranix.theme.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import adapters.HelpAdapter;

import binder.ViewType;

import app.info.cards.InfoCardAdapter;

import com.calranix.android.dynamic.support.model.DynamicInfo;
import com.calranix.android.dynamic.support.recyclerview.widget.DynamicStaggeredGridLayoutManager;
import com.calranix.theme.R;

import holder.BaseEmptyAdapter;
import holder.BaseHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseRecyclerView;

import app.work.DrawableUtils;

import app.message.MessageUtils;

/**
 * A view to display the help items with a {@link HelpAdapter}.
 */
public class HelpView extends BaseRecyclerView {

    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<DynamicInfo> helpInfo = new ArrayList<>();

        // The premium icon and label are the defaults and are swapped for the app key pair when
        // the user is not premium. Later entries read both values, so they must be settled before
        // the list is built.
        int keyIcon = R.drawable.adb_ic_premium;
        int keyRes = R.string.adb_premium;
        if (!MessageUtils.isPremium()) {
            keyIcon = R.drawable.adk_ic_key;
            keyRes = R.string.adk_app_key;
        }

        // Title-only entries like this one split the list into four runs of cards: theme, widget
        // customisation, widgets and support.
        helpInfo.add(new DynamicInfo().setTitle(getContext().getString(R.string.ads_theme)));
        // The description joins the theme description and its directions through the two line
        // break format string, a pattern several later cards repeat.
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_style))
                .setTitle(getContext().getString(R.string.tutorial_theme))
                .setSubtitle(getContext().getString(R.string.tutorial_theme_subtitle))
                .setDescription(String.format(getContext().getString(
                        R.string.ads_format_line_break_two),
                        getContext().getString(R.string.tutorial_theme_desc),
                        getContext().getString(R.string.tutorial_theme_directions)))
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_palette)));
        // The presets card follows the same pattern with its own description and directions, and
        // uses the Android drawable as its big icon.
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_palette))
                .setTitle(getContext().getString(R.string.tutorial_presets))
                .setSubtitle(getContext().getString(R.string.tutorial_presets_subtitle))
                .setDescription(String.format(getContext().getString(
                        R.string.ads_format_line_break_two),
                        getContext().getString(R.string.tutorial_presets_desc),
                        getContext().getString(R.string.tutorial_presets_directions)))
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_android)));
        // The search, extension, wallpaper and backup cards take keyRes as their status, so their
        // status reads premium or app key depending on the check above.
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_search))
                .setTitle(getContext().getString(R.string.theme_search))
                .setSubtitle(getContext().getString(R.string.ads_theme_presets))
                .setDescription(getContext().getString(R.string.theme_search_desc))
                .setStatus(getContext().getString(keyRes))
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_palette)));
        // This title starts the widget customisation run, which holds the settings, apps,
        // extension and wallpaper cards.
        helpInfo.add(new DynamicInfo()
                .setTitle(getContext().getString(R.string.ads_widget_customise)));
        // The more settings card has a subtitle but no status, like the theme and presets cards.
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_settings))
                .setTitle(getContext().getString(R.string.tutorial_more))
                .setSubtitle(getContext().getString(R.string.tutorial_more_subtitle))
                .setDescription(String.format(getContext().getString(
                        R.string.ads_format_line_break_two),
                        getContext().getString(R.string.tutorial_more_desc),
                        getContext().getString(R.string.tutorial_more_directions)))
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_style)));
        // This card and the shortcuts card are the only cards without a subtitle.
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_android))
                .setTitle(getContext().getString(R.string.theme_apps))
                .setDescription(String.format(getContext().getString(
                        R.string.ads_format_line_break_two),
                        getContext().getString(R.string.theme_apps_summary),
                        getContext().getString(R.string.theme_apps_desc)))
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_settings)));
        // This is the only entry whose big icon follows keyIcon, so it shows the premium drawable
        // for premium users and the key drawable otherwise.
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_extension))
                .setTitle(getContext().getString(R.string.ads_extension))
                .setSubtitle(getContext().getString(R.string.ads_theme_presets))
                .setDescription(getContext().getString(R.string.theme_extension_desc))
                .setStatus(getContext().getString(keyRes))
                .setIconBig(DrawableUtils.getDrawable(getContext(), keyIcon)));
        // The wallpaper card shows the extension string as its subtitle and carries the same
        // keyRes status as the extension card.
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_image))
                .setTitle(getContext().getString(R.string.wallpaper_label))
                .setSubtitle(getContext().getString(R.string.theme_extension))
                .setDescription(getContext().getString(R.string.wallpaper_desc))
                .setStatus(getContext().getString(keyRes))
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_style)));
        // This title starts the widgets run, which holds only the shortcuts card.
        helpInfo.add(new DynamicInfo()
                .setTitle(getContext().getString(R.string.ads_widgets)));
        // The description joins the shortcuts description with the shortcut info string instead of
        // a directions string.
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_shortcut))
                .setTitle(getContext().getString(R.string.theme_shortcuts))
                .setDescription(String.format(getContext().getString(
                        R.string.ads_format_line_break_two),
                        getContext().getString(R.string.theme_shortcuts_desc),
                        getContext().getString(R.string.shortcut_info)))
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.ic_app_small)));
        // This title starts the support run, which holds only the backup card, the last entry in
        // the list.
        helpInfo.add(new DynamicInfo()
                .setTitle(getContext().getString(R.string.ads_nav_support)));
        helpInfo.add(new DynamicInfo()
                .setIcon(DrawableUtils.getDrawable(getContext(), R.drawable.adb_ic_backup))
                .setTitle(getContext().getString(R.string.adb_data_operations))
                .setSubtitle(getContext().getString(R.string.adb_backup_and_restore))
                .setDescription(getContext().getString(R.string.backup_and_restore_desc))
                .setStatus(getContext().getString(keyRes))
                .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.adb_ic_restore)));

        // The adapter is created only after the list is complete and is filled once, through
        // setItems below.
        HelpAdapter adapter = new HelpAdapter();

        // Holders are registered for three view types; NoticeView registers only the header and
        // item holders.
        BaseEmptyAdapter emptyAdapter = new BaseEmptyAdapter(adapter);
        adapter.registerHolder(ViewType.EMPTY, emptyAdapter);

        BaseHeaderAdapter headerAdapter = new BaseHeaderAdapter(adapter);
        adapter.registerHolder(ViewType.HEADER, headerAdapter);

        InfoCardAdapter itemAdapter = new InfoCardAdapter(adapter);
        adapter.registerHolder(ViewType.ITEM, itemAdapter);

        // Unlike AppsView and NoticeView, the items go through setItems together with the
        // adapter's own sections field, not through direct field assignment and a manual notify.
        adapter.setItems(helpInfo, adapter.sections, false);
        setAdapter(adapter);
    }

    @Override
    public RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        // The span count is read from resources, so it can differ between configurations through
        // resource qualifiers.
        int maxColumn = getContext().getResources().getInteger(R.integer.ads_span_normal);
        return new DynamicStaggeredGridLayoutManager(maxColumn, 1);
    }
}
