/*
 * Runs the splash screen's timing around a SplashActivity, which the listener must be, since every
 * method casts it. onPreExecute waits 60 ms, records the start time and starts the logo animation.
 * doInBackground makes a dynamic key, puts it on the activity's launch intent, and sleeps off
 * whatever remains of the splash animation duration. onResult, depending on v1_2.H(), either sets
 * the monochrome splash icon or starts the next activity and finishes, and then marks the splash
 * finished.
 */
package app.splash;

import android.app.ActivityOptions;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.R;
import com.calranix.theme.activity.HomeActivity;
import com.calranix.theme.activity.SplashActivity;

import app.common.CommonUtils;
import app.loader.ExportResult;
import app.loader.LoaderRequest;
import app.message.MessageUtils;
import app.ui.ViewCreatedListener;

public final class SplashTask extends LoaderRequest {
    public long startTime;
    public long elapsedTime;
    public final ViewCreatedListener listener;

    public SplashTask(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground() {
        // If startTime was never set it is 0, so elapsedTime equals the current epoch time and no
        // sleep happens.
        elapsedTime = System.currentTimeMillis() - startTime;

        if (listener != null) {
            SplashActivity activity = (SplashActivity) listener;
            activity.dynamicKey = CommonUtils.generateDynamicKey(true);
            if (activity.launchIntent != null) {
                activity.launchIntent.putExtra("extra_dynamic_key", activity.dynamicKey);
            }

            // Keep the splash visible for at least its animation duration.
            if (elapsedTime < activity.getResources().getInteger(
                    R.integer.animation_duration_splash)) {
                try {
                    // With a 1000 ms duration and 300 ms elapsed, this sleeps 700 ms.
                    Thread.sleep(activity.getResources().getInteger(
                            R.integer.animation_duration_splash) - elapsedTime);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that sleep cleared, so the thread's owner can
                    // still see it.
                    Thread.currentThread().interrupt();
                } catch (Exception ignored) { }
            }
        }

        return null;
    }

    @Override
    public void onPreExecute() {
        try {
            // The 60 ms wait comes before startTime is recorded, so it does not count toward
            // elapsedTime.
            Thread.sleep(60);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception ignored) { }

        startTime = System.currentTimeMillis();

        if (listener != null) {
            ((SplashActivity) listener).startLogoAnimation();
        }
    }

    @Override
    public void onCancelled() {
        // A cancelled task still starts the logo animation.
        if (listener != null) {
            ((SplashActivity) listener).startLogoAnimation();
        }
    }

    @Override
    public void onResult(ExportResult result) {
        if (listener != null) {
            SplashActivity activity = (SplashActivity) listener;
            if (!v1_2.H()) {
                MessageUtils.setIcon(R.drawable.ic_launcher_monochrome,
                        activity.splashImage);
                v1_2.R(activity, activity.findViewById(R.id.splash_image), true);
            } else {
                // Without a launch intent, HomeActivity opens with NEW_TASK and CLEAR_TOP, using
                // fade in and fade out animations.
                activity.startActivity(activity.launchIntent == null
                        ? CommonUtils.createIntent(activity, HomeActivity.class,
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        : activity.launchIntent, ActivityOptions.makeCustomAnimation(activity,
                        R.anim.ads_fade_in, R.anim.ads_fade_out).toBundle());
                activity.finishActivity();
            }

            // Set in both branches.
            activity.splashFinished = true;
        }
    }
}
