package adcallbacks;

import android.content.Context;
import android.view.ViewGroup;

import adevents.AdListener2;

/** A screen that holds the banner ad container. */
public interface AdContainerProvider extends AdListener2 {
    ViewGroup getAdContainer();

    Context getAdContext();

    boolean isAdEnabled();
}
