/*
 * An ad screen that provides the view group for the banner, the context to build ads with, and
 * whether ads are on.
 */
package adcallbacks;

import android.content.Context;
import android.view.ViewGroup;

import adevents.AdScreen;

/** A screen that holds the banner ad container. */
public interface AdContainerProvider extends AdScreen {
    ViewGroup getAdContainer();

    Context getAdContext();

    boolean isAdEnabled();
}
