/*
 * Declares the calls a dialog forwards to its delegate: creation, stop and destroy, content views
 * and view lookup, title, options menu, view factory and window features. Implementations such as
 * ViewHolder pass these on to another delegate. The one static executor runs submitted tasks one
 * at a time on a single background thread, and every delegate shares it.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Content, title, menu and lifecycle calls a dialog routes to its delegate. */
public abstract class CompatDelegate {
    /** Serial executor shared by all delegates. */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setContentView(int layoutResId);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract View findViewById(int id);

    public abstract void invalidateOptionsMenu();

    public abstract void installViewFactory();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void setTitle(CharSequence title);

    public abstract boolean requestWindowFeature(int featureId);
}
