/*
 * Builds the store page address of the running app by appending its package name to a fixed
 * prefix.
 */
package config;

import android.content.Context;

/** What the rating dialog offers: the store page of this app. */
public final class RatingConfig {

    public final String url;

    public RatingConfig(Context context) {
        this.url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
