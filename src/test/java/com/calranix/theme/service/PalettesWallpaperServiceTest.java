/*
 * Runs the palettes wallpaper service's engine on a real bitmap canvas with native graphics, so
 * drawn pixels can be read back. The engine is created, given a 100 by 200 surface and drawn: the
 * left top pixel is near the widget theme's primary colour and the right top pixel near its
 * surface colour, and the colour changes down the height. Turning the gradient setting off then
 * makes the next draw fill with the background colour alone.
 */
package com.calranix.theme.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util.AppUtils;
import video.wallpaper.BaseWallpaperEngine;
import video.wallpaper.IconWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PalettesWallpaperServiceTest {

    /**
     * Compares red, green and blue within 3 each and ignores alpha, which allows for rounding in
     * the gradient's edge pixels.
     */
    private static void assertNear(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
        assertEquals(Color.blue(expected), Color.blue(actual), 3);
    }

    @Test
    public void engineDrawsTheThemeGradientAndIconThenFollowsTheSettings() {
        PalettesWallpaperService service = Robolectric.buildService(PalettesWallpaperService.class)
                .create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        assertTrue(engine instanceof IconWallpaperEngine);
        BaseWallpaperEngine wallpaper = (BaseWallpaperEngine) engine;
        // The engine is created and sized by hand as the system would do it; the 100 by 200
        // surface matches the bitmap drawn into below.
        wallpaper.onCreate(wallpaper.getSurfaceHolder());
        wallpaper.onSurfaceChanged(wallpaper.getSurfaceHolder(), 1, 100, 200);

        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        wallpaper.onDraw(new Canvas(bitmap));
        assertNear(AppUtils.getWidgetTheme().getPrimaryColor(), bitmap.getPixel(0, 0));
        assertNear(AppUtils.getWidgetTheme().getSurfaceColor(), bitmap.getPixel(99, 0));
        // The middle column differs between the top and y 100, so the gradient also changes down
        // the height.
        assertNotEquals(bitmap.getPixel(50, 0), bitmap.getPixel(50, 100));

        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE).edit().putBoolean("pref_settings_wallpaper_gradient", false)
                .commit();
        // Idling delivers the preference change so the engine sees it before drawing again.
        shadowOf(Looper.getMainLooper()).idle();
        wallpaper.onDraw(new Canvas(bitmap));
        // Without the gradient, the two opposite corners are exactly the background colour.
        assertEquals(AppUtils.getWidgetTheme().getBackgroundColor(), bitmap.getPixel(0, 0));
        assertEquals(AppUtils.getWidgetTheme().getBackgroundColor(), bitmap.getPixel(99, 199));
        wallpaper.onDestroy();
    }
}
