/*
 * Static wallpaper engine that redraws only on surface changes, on becoming visible and after
 * settings apply, painting the base gradient and then the app icon centred at a quarter of the
 * shorter side.
 */
package video.wallpaper;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Wallpaper engine drawing the theme gradient with the app icon in the middle.
 */
public class IconWallpaperEngine extends BaseWallpaperEngine {

    public IconWallpaperEngine(WallpaperService service) {
        super(service);
    }

    @Override
    public void onSettingsApplied() {
        // A hidden wallpaper is not redrawn; the next visibility change draws it.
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
        super.onDraw(canvas);
        // The icon is loaded from the package manager on every frame.
        Drawable icon = service.getApplicationInfo().loadIcon(service.getPackageManager());
        // E.g. a 1080×1920 canvas gives a 270 px square with its top-left corner at (405, 825).
        int size = Math.min(canvas.getWidth(), canvas.getHeight()) / 4;
        int left = (canvas.getWidth() - size) / 2;
        int top = (canvas.getHeight() - size) / 2;
        icon.setBounds(left, top, left + size, top + size);
        icon.draw(canvas);
    }
}
