/*
 * Recycler strip that holds its host fragment, a loader and a TaggedDispatcher built with
 * LOADER_ID as the loader callbacks. All three are public for other code to set or use. The work
 * done on attach is posted, so it starts only after attachment has finished.
 */
package com.calranix.android.dynamic.support.theme.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import app.dispatch.TaggedDispatcher;
import app.ui.listener.TaskRunnable;
import recycler.BaseRecyclerView;

/** Strip of the presets the theme app provides, loaded for its host fragment. */
public class DynamicPresetsView extends BaseRecyclerView {

    /** Loader id of the presets. */
    public static final int LOADER_ID = 1;
    /** Host fragment owning the loader. */
    public Fragment fragment;
    /** Presets loader. */
    public Loader loader;
    /** Loader callbacks. */
    public TaggedDispatcher loaderCallbacks;

    public DynamicPresetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loaderCallbacks = new TaggedDispatcher(LOADER_ID, this);
    }

    /** Shows the strip, or hides it. */
    public static void setShown(DynamicPresetsView view, boolean show) {
        view.setVisibility(show ? VISIBLE : GONE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // post queues the task on the view's message queue, so it runs after onAttachedToWindow
        // returns.
        post(new TaskRunnable(20, this));
    }
}
