/*
 * Immutable menu entry: the constructor sets all five values once and the getters only read them
 * back.
 */
package com.calranix.android.dynamic.support.model;

import android.graphics.drawable.Drawable;

/**
 * Menu entry: icon (tinted or not), title, subtitle and whether it opens a submenu.
 */
public class DynamicMenu {

    private final Drawable icon;
    private final boolean tint;
    private final CharSequence title;
    private final CharSequence subtitle;
    private final boolean hasSubmenu;

    /**
     * No argument is checked, so icon, title and subtitle may be null, and the code that shows the
     * entry must allow for that.
     */
    public DynamicMenu(Drawable icon, boolean tint, CharSequence title, CharSequence subtitle,
            boolean hasSubmenu) {
        this.icon = icon;
        this.tint = tint;
        this.title = title;
        this.subtitle = subtitle;
        this.hasSubmenu = hasSubmenu;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isTint() {
        return tint;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public boolean isHasSubmenu() {
        return hasSubmenu;
    }
}
