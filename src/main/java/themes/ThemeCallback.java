/*
 * Contract between a theme dialog and its host: supplies the theme and per-option bitmaps, and
 * takes the failure or result of each request.
 */
package themes;

import android.graphics.Bitmap;

import theme.ThemeData;

/** Gives the theme a dialog acts on and takes the results of its requests. */
public interface ThemeCallback {
    ThemeData getAdRequest();

    Bitmap getBitmap(ThemeData themeData, int which);

    void onRequestFailed(int requestCode, ThemeData themeData, Exception exception);

    void dispatchResult(int requestCode, ThemeData themeData, boolean success);
}
