// The host's wallpaper service for the tests and the start launcher (Robolectric 4.18.1's own
// shadow needs an SDK 36 class): a device with a still wallpaper, no live one and no colours.
package com.calranix.theme.host;

import android.app.WallpaperColors;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        // No live wallpaper is set, so callers take the still-wallpaper path.
        return null;
    }

    @Implementation
    protected WallpaperColors getWallpaperColors(int which) {
        // No colours are given for any wallpaper, whatever the which flag.
        return null;
    }

    /**
     * Clearing does nothing, so no wallpaper state changes.
     */
    @Implementation
    protected void clear() {
    }
}
