/*
 * Base activity that shows the action bar's up arrow only when the subclass reports itself as a
 * child. It counts intent events only on a first creation, not after a recreation.
 */
package base;

import android.os.Bundle;

import ads.activity.AdBaseActivity;

/**
 * Activity hosting one fragment of the app, opened as a child of the home screen.
 */
public abstract class DynamicThemeHost extends AdBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activities without an action bar skip the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isChildActivity());
        }
    }

    /**
     * {@code true} to show the up button to go back to the parent screen.
     */
    public abstract boolean isChildActivity();

    /**
     * Counts a new intent with an action as an ad event unless the activity is recreated.
     */
    public boolean shouldCountEvents() {
        return !isRecreated();
    }
}
