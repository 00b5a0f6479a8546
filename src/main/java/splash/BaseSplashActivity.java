/*
 * Hosts a splash fragment built with the subclass's layout, and starts its loading in onStart
 * unless a task exists or the splash has finished. After recreation it reuses the fragment the
 * fragment manager kept and points it back at this activity. Subclasses route the incoming intent.
 * Helpers tell whether that intent was handled before and finish the activity once.
 */
package splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.calranix.theme.R;

import app.splash.SplashFragment;
import app.splash.SplashListener;

/**
 * Splash activity: shows the splash layout in a {@link SplashFragment} and runs its loading.
 */
public abstract class BaseSplashActivity extends AppCompatActivity implements SplashListener {

    /**
     * Intent to start once the splash is finished.
     */
    public Intent launchIntent;

    /**
     * {@code true} once the splash task has finished.
     */
    public boolean splashFinished;

    /**
     * Fragment showing the splash.
     */
    public SplashFragment splashFragment;

    /**
     * {@code true} if the activity is created again from a saved state.
     */
    public boolean recreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only when the activity is recreated, so this marks that
        // the intent was already seen.
        recreated = savedInstanceState != null;
        // Looking up by tag reuses a fragment kept across recreation, instead of stacking a second
        // one over it.
        splashFragment = (SplashFragment) getSupportFragmentManager()
                .findFragmentByTag("ads_splash_fragment");
        if (splashFragment == null) {
            splashFragment = new SplashFragment();
            Bundle args = new Bundle();
            args.putInt("ads_args_splash_layout_res", getLayoutRes());
            splashFragment.setArguments(args);
            splashFragment.splashListener = this;
            // commitNow attaches the fragment at once, so it is in place before onStart calls
            // startLoading.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    splashFragment, "ads_splash_fragment").commitNow();
        } else {
            // Points the reused fragment at this new activity instance rather than the destroyed
            // one.
            splashFragment.splashListener = this;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prevents a second load on each onStart, and stops a finished splash from loading again
        // when the user returns.
        if (splashFragment.loadTask == null && !splashFinished) {
            splashFragment.startLoading(false);
        }
    }

    /**
     * Layout of the splash view.
     */
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

    /**
     * Background colour of the splash theme.
     */
    public int getBackgroundColor() {
        TypedValue value = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute, and the colour is
        // then 0; with resolveRefs true, a reference is followed to its value.
        return getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)
                ? value.data : 0;
    }

    /**
     * {@code true} if the intent was already handled by an earlier instance.
     */
    public boolean isIntentHandled() {
        // Example: opening the app again from recents sets FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, so
        // the old intent is treated as already handled.
        return recreated || (getIntent() != null && (getIntent().getFlags()
                & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0);
    }

    /**
     * Routes the received intent to the activity to start next.
     */
    public abstract void routeIntent(Intent intent);

    public Context getContext() {
        return this;
    }

    /**
     * Finishes the splash after the next activity is started.
     */
    public void finishActivity() {
        // Skips finish when the activity is already finishing, so a repeated call does no harm.
        if (!isFinishing()) {
            finish();
        }
    }
}
