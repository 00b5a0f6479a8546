/*
 * Base of the live wallpaper engines: it listens to default preferences and battery broadcasts,
 * loads settings and theme colours into fields, and draws a rotated linear gradient. Preference
 * changes either reload settings or mark colours stale, and each draw calls updateColors before
 * painting. Subclasses decide when to draw through onSettingsApplied and may paint over onDraw or
 * replace it.
 */
package video.wallpaper;

import android.app.WallpaperColors;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.calranix.android.dynamic.support.model.DynamicWidgetTheme;

import app.core.SystemEventReceiver;
import app.preferences.AppPreferences;
import app.util.AppUtils;
import theme.ThemeManager;

/**
 * Wallpaper engine reading the wallpaper settings and theme colours, following the battery level
 * and drawing the theme gradient into the surface canvas.
 */
public abstract class BaseWallpaperEngine extends WallpaperService.Engine
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final WallpaperService service;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AudioManager audioManager;
    public final SystemEventReceiver batteryReceiver;
    /**
     * Indices: 0 primary, 1 secondary, 2 background, 3 tertiary; 0, 1 and 3 form the gradient, and
     * 2 fills behind it.
     */
    public final int[] gradientColors = new int[4];
    public boolean audioEnabled;
    public boolean gradientDisabled;
    public boolean playOnce;
    public boolean mediaFinished;
    public boolean flipMedia;
    public boolean resizeMedia;
    public boolean colorsChanged;
    public float gradientRotation;
    /**
     * Starts at 1, above the 0.15 cut-off, so frames use the normal delay until a lower level is
     * stored.
     */
    public float batteryLevel = 1f;

    /**
     * Delay between two frames in milliseconds.
     */
    public long frameDelay = 33L;

    public BaseWallpaperEngine(WallpaperService service) {
        service.super();
        this.service = service;
        audioManager = service.getSystemService(AudioManager.class);
        batteryReceiver = new SystemEventReceiver(3, this);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Both listeners are registered here and removed in onDestroy; loadSettings runs after
        // registration so the fields hold current settings before any draw.
        PreferenceManager.getDefaultSharedPreferences(service)
                .registerOnSharedPreferenceChangeListener(this);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
        // as soon as the receiver is registered.
        ContextCompat.registerReceiver(service, batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        loadSettings();
    }

    @Override
    public void onDestroy() {
        // Pending handler work is dropped before the listeners are removed, so no queued callback
        // runs against a destroyed engine.
        handler.removeCallbacksAndMessages(null);
        PreferenceManager.getDefaultSharedPreferences(service)
                .unregisterOnSharedPreferenceChangeListener(this);
        service.unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * Reads the wallpaper settings and the theme colours.
     */
    public void loadSettings() {
        AppPreferences preferences = AppPreferences.getInstance();
        // The setting stores "enabled" and the field holds its inverse; a missing key means the
        // gradient is shown.
        gradientDisabled = !preferences.getBoolean(null,
                "pref_settings_wallpaper_gradient", true);
        // Rotation is stored as a string of degrees; a non-numeric value throws
        // NumberFormatException here.
        gradientRotation = Float.parseFloat(preferences.getString(
                "pref_settings_wallpaper_gradient_rotation", "0"));
        resizeMedia = preferences.getBoolean(null, "pref_settings_wallpaper_media_resize", false);
        playOnce = !preferences.getBoolean(null,
                "pref_settings_wallpaper_media_infinite", true);
        flipMedia = preferences.getBoolean(null, "pref_settings_wallpaper_media_flip", false);
        audioEnabled = preferences.getBoolean(null, "pref_settings_wallpaper_media_audio", false);
        readColors();
    }

    /**
     * Reads the gradient colours: the chosen ones, else those of the wallpaper theme.
     */
    public void readColors() {
        DynamicWidgetTheme theme = AppUtils.getWidgetTheme();
        AppPreferences preferences = AppPreferences.getInstance();
        gradientColors[0] = preferences.loadInt(theme.getPrimaryColor(), null,
                "pref_settings_wallpaper_color_primary");
        gradientColors[1] = preferences.loadInt(theme.getAccentColor(), null,
                "pref_settings_wallpaper_color_secondary");
        // The background, index 2, always comes from the theme and has no setting of its own.
        gradientColors[2] = theme.getBackgroundColor();
        gradientColors[3] = preferences.loadInt(theme.getSurfaceColor(), null,
                "pref_settings_wallpaper_color_tertiary");
    }

    /**
     * Called for each frame: reads the colours again after a theme change and slows the frames
     * down on low battery or in power save mode.
     */
    public void updateColors() {
        // The flag is cleared before the read, and readColors runs on the drawing path rather than
        // in the preference callback.
        if (colorsChanged) {
            colorsChanged = false;
            readColors();
        }
        // Below 15% battery or in power save mode the delay becomes 100 ms, about 10 frames per
        // second, instead of 33 ms, about 30.
        frameDelay = batteryLevel < 0.15f || ThemeManager.getInstance().powerSaveMode
                ? 100L : 33L;
    }

    public float getGradientRotation() {
        return gradientRotation;
    }

    /**
     * Called once the settings are applied to the wallpaper.
     */
    public abstract void onSettingsApplied();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A null key, sent when the preferences are cleared, is ignored.
        if (key == null) {
            return;
        }
        // Wallpaper keys reload all settings at once, while theme keys only mark the colours stale
        // for the next frame; both then let the subclass redraw.
        if (key.startsWith("pref_settings_wallpaper")) {
            loadSettings();
            onSettingsApplied();
        } else if (key.startsWith("pref_settings_app_theme")) {
            colorsChanged = true;
            onSettingsApplied();
        }
    }

    @Override
    public WallpaperColors onComputeColors() {
        // The background colour, index 2, is reported as the tertiary colour; index 3 is not
        // reported.
        return new WallpaperColors(Color.valueOf(gradientColors[0]),
                Color.valueOf(gradientColors[1]), Color.valueOf(gradientColors[2]));
    }

    /**
     * Draws the wallpaper into the canvas of the surface.
     */
    public void draw() {
        SurfaceHolder holder = getSurfaceHolder();
        // lockCanvas returns null when the surface is not ready, and the frame is then skipped.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            onDraw(canvas);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Draws the theme gradient at the gradient rotation, or the background colour without it.
     */
    public void onDraw(Canvas canvas) {
        updateColors();
        if (gradientDisabled) {
            canvas.drawColor(gradientColors[2]);
            return;
        }
        // The gradient axis runs through the centre, scaled by the half width and half height;
        // e.g. on 1080×1920 at 0° it runs from (0, 960) to (1080, 960), and at 90° from (540, 0)
        // to (540, 1920).
        double angle = Math.toRadians(gradientRotation);
        float cx = canvas.getWidth() / 2f;
        float cy = canvas.getHeight() / 2f;
        float dx = (float) Math.cos(angle) * cx;
        float dy = (float) Math.sin(angle) * cy;
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy,
                new int[] { gradientColors[0], gradientColors[1], gradientColors[3] },
                null, Shader.TileMode.CLAMP));
        // The background is drawn first so any translucency in the gradient colours lets it show
        // through.
        canvas.drawColor(gradientColors[2]);
        canvas.drawPaint(paint);
    }
}
