/*
 * Wallpaper service that picks one of three engine types each time the system asks it for an
 * engine.
 */
package com.calranix.theme.service;

import access.AccessUtils;

import android.annotation.TargetApi;
import android.os.Build;
import android.service.wallpaper.WallpaperService;

import app.adapter.DispatchAdapter;

import video.wallpaper.IconWallpaperEngine;
import video.wallpaper.MediaWallpaperEngine;
import video.wallpaper.VideoWallpaperEngine;

/**
 * Palettes wallpaper service.
 */
@TargetApi(Build.VERSION_CODES.P)
public class PalettesWallpaperService extends WallpaperService {

    public static final int DEFAULT_ENGINE_TYPE = 0;

    @Override
    public final WallpaperService.Engine onCreateEngine() {
        // The checks run in order. Without access the icon engine is returned even if a video
        // wallpaper is active. With access, the video engine is used when DispatchAdapter reports
        // an active video wallpaper, and otherwise the media engine.
        if (!AccessUtils.isAvailable()) {
            return new IconWallpaperEngine(this);
        } else if (DispatchAdapter.getInstance().isVideoWallpaperActive()) {
            return new VideoWallpaperEngine(this);
        } else {
            return new MediaWallpaperEngine(this);
        }
    }
}
