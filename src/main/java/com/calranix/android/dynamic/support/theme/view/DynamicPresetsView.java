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
    public static final int v = 1;
    /** Host fragment owning the loader. */
    public Fragment q;
    /** Presets loader. */
    public Loader r;
    /** Loader callbacks. */
    public TaggedDispatcher u;

    public DynamicPresetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        u = new TaggedDispatcher(v, this);
    }

    /** Shows the strip, or hides it. */
    public static void m(DynamicPresetsView view, boolean show) {
        view.setVisibility(show ? VISIBLE : GONE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new TaskRunnable(20, this));
    }
}
