/*
 * Checks the purchase screen opened from the tutorial's last page when nothing is bought. The
 * tutorial's action button starts DynamicBillingActivity, which is then built from that same
 * captured intent. Once billing connects and finds none of the listed products, only the empty
 * card shows, both product sections and the progress are hidden, and two external apps are listed.
 * A tap on the empty card leaves that state unchanged.
 */
package com.calranix.android.dynamic.billing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calranix.theme.R;
import com.calranix.theme.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DynamicBillingActivityTest {

    @Test
    public void premiumFromTheTutorialOpensAnUnpaidPurchaseScreen() throws Exception {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // Jumps to page 5, whose action button is expected to offer premium.
        tutorial.selectPage(5, false);
        idle();
        assertEquals(tutorial.getString(R.string.adb_premium), tutorial.actionButton.getText().toString());
        tutorial.actionButton.performClick();
        Intent intent = shadowOf(tutorial).getNextStartedActivity();

        // Rebuilt from the captured intent because Robolectric records the start but does not
        // launch the activity itself.
        DynamicBillingActivity billing = Robolectric.buildActivity(DynamicBillingActivity.class, intent).setup().get();
        idle();
        // Billing connects, the store finds none of the listed products: the empty card, no sections.
        assertEquals(billing.getString(R.string.adb_premium_info),
                ((TextView) billing.findViewById(R.id.ads_header_appbar_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, billing.emptyViewCard.getVisibility());
        assertEquals(View.GONE, billing.inAppsLayout.getVisibility());
        assertEquals(View.GONE, billing.subscriptionsLayout.getVisibility());
        assertEquals(View.GONE, billing.findViewById(R.id.adb_billing_progress).getVisibility());

        // The key apps are offered too; neither is installed here.
        assertEquals(2, billing.externalsContainer.getChildCount());
        // After a tap and an idle the empty card still shows, so the tap brings in no products.
        billing.emptyViewCard.performClick();
        idle();
        assertEquals(View.VISIBLE, billing.emptyViewCard.getVisibility());
    }

    private static void idle() throws Exception {
        // Advances the looper 100 ms, then sleeps so billing callbacks from other threads can
        // land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }
}
