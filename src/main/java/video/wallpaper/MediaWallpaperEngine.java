/*
 * Wallpaper engine that decodes the chosen image when settings load and draws it scaled and
 * centred over the background, with the theme gradient as a translucent layer on top. Without an
 * image it falls back to the base gradient.
 */
package video.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.InputStream;

import app.preferences.AppPreferences;
import app.util.AppUtils;

/**
 * Wallpaper engine drawing the selected image with the theme gradient over it, or the gradient
 * alone without an image.
 */
public class MediaWallpaperEngine extends BaseWallpaperEngine {

    /**
     * Selected image, null for none.
     */
    public Bitmap media;

    public MediaWallpaperEngine(WallpaperService service) {
        super(service);
    }

    @Override
    public void loadSettings() {
        super.loadSettings();
        // Cleared first so that a disabled setting, a missing uri or a failed decode all leave no
        // image.
        media = null;
        String uri = AppUtils.getWallpaperMediaAlt();
        if (AppPreferences.getInstance().getBoolean(null, "pref_settings_wallpaper_media", false)
                && uri != null && !"null".equals(uri)) {
            // Any error while opening or decoding is swallowed; decodeStream also returns null for
            // unreadable data, and both cases end in the gradient-only path.
            try (InputStream stream = service.getContentResolver()
                    .openInputStream(Uri.parse(uri))) {
                media = BitmapFactory.decodeStream(stream);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onSettingsApplied() {
        if (isVisible()) {
            draw();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        draw();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            draw();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (media == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawColor(gradientColors[2]);
        float scaleX = (float) canvas.getWidth() / media.getWidth();
        float scaleY = (float) canvas.getHeight() / media.getHeight();
        // Resize fits the whole image, otherwise it fills and crops; e.g. 2000×1000 on 1080×1920
        // gives 0.54 (1080×540, top at 690) or 1.92 (3840×1920, left at -1380).
        float scale = resizeMedia ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        Matrix matrix = new Matrix();
        // A negative y scale mirrors the image vertically, so the y offset moves to its bottom
        // edge: (1920 + 540) / 2 = 1230 in the fitted example.
        matrix.setScale(scale, flipMedia ? -scale : scale);
        matrix.postTranslate((canvas.getWidth() - media.getWidth() * scale) / 2f,
                (canvas.getHeight() + (flipMedia ? 1 : -1) * media.getHeight() * scale) / 2f);
        canvas.drawBitmap(media, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (!gradientDisabled) {
            // Alpha 96 of 255 draws the gradient at about 38% opacity over the image.
            canvas.saveLayerAlpha(null, 96);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
