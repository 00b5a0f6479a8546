/*
 * Plain holder for the data of one info card: two icons, four texts, three arrays of link texts
 * and two resource ids for link icons and colours. Each setter stores its argument as given and
 * returns this, so a card can be built in one chain of calls. Nothing here reads the values back
 * or checks them against each other.
 */
package com.calranix.android.dynamic.support.model;

import android.graphics.drawable.Drawable;

/**
 * Data of an info card: icons, texts and links (titles, subtitles, urls, icon and colour arrays).
 */
public class DynamicInfo {

    private Drawable icon, iconBig;
    private CharSequence title, subtitle, description, status;
    /**
     * The arrays are stored by reference, not copied. Nothing here checks that the three arrays
     * have the same length, so any code that reads them by index must handle arrays of different
     * lengths or null ones.
     */
    private CharSequence[] links, linksSubtitles, linksUrls;
    /**
     * Both ids stay 0 until they are set, so a reader should treat 0 as no resource given.
     */
    private int linksIconsResId, linksColorsResId;

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Returning this lets calls chain, for example new DynamicInfo().setTitle(a).setSubtitle(b).
     */
    public DynamicInfo setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public Drawable getIconBig() {
        return iconBig;
    }

    public DynamicInfo setIconBig(Drawable iconBig) {
        this.iconBig = iconBig;
        return this;
    }

    public CharSequence getTitle() {
        return title;
    }

    public DynamicInfo setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public DynamicInfo setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CharSequence getDescription() {
        return description;
    }

    public DynamicInfo setDescription(CharSequence description) {
        this.description = description;
        return this;
    }

    public CharSequence getStatus() {
        return status;
    }

    public DynamicInfo setStatus(CharSequence status) {
        this.status = status;
        return this;
    }

    public CharSequence[] getLinks() {
        return links;
    }

    public DynamicInfo setLinks(CharSequence[] links) {
        this.links = links;
        return this;
    }

    public CharSequence[] getLinksSubtitles() {
        return linksSubtitles;
    }

    public DynamicInfo setLinksSubtitles(CharSequence[] linksSubtitles) {
        this.linksSubtitles = linksSubtitles;
        return this;
    }

    public CharSequence[] getLinksUrls() {
        return linksUrls;
    }

    public DynamicInfo setLinksUrls(CharSequence[] linksUrls) {
        this.linksUrls = linksUrls;
        return this;
    }

    public int getLinksIconsResId() {
        return linksIconsResId;
    }

    public DynamicInfo setLinksIconsResId(int linksIconsResId) {
        this.linksIconsResId = linksIconsResId;
        return this;
    }

    public int getLinksColorsResId() {
        return linksColorsResId;
    }

    public DynamicInfo setLinksColorsResId(int linksColorsResId) {
        this.linksColorsResId = linksColorsResId;
        return this;
    }
}
