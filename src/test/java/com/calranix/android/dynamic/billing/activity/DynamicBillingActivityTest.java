package com.calranix.android.dynamic.billing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.room.MultiInstanceInvalidationService;

import com.calranix.theme.R;
import com.calranix.theme.activity.HomeActivity;
import com.calranix.theme.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.message.MessageUtils;

@RunWith(RobolectricTestRunner.class)
public class DynamicBillingActivityTest {

    @Test
    public void premiumFromTheTutorialOpensAnUnpaidPurchaseScreen() throws Exception {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.selectPage(5, false);
        idle();
        assertEquals(tutorial.getString(R.string.adb_premium), tutorial.actionButton.getText().toString());
        tutorial.actionButton.performClick();
        Intent intent = shadowOf(tutorial).getNextStartedActivity();

        DynamicBillingActivity billing = Robolectric.buildActivity(DynamicBillingActivity.class, intent).setup().get();
        idle();
        // Billing connects, the store finds none of the listed products: the empty card, no sections.
        assertEquals(billing.getString(R.string.adb_premium_info),
                ((TextView) billing.findViewById(R.id.ads_header_appbar_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, billing.emptyViewCard.getVisibility());
        assertEquals(View.GONE, billing.inAppsLayout.getVisibility());
        assertEquals(View.GONE, billing.subscriptionsLayout.getVisibility());
        assertEquals(View.GONE, billing.findViewById(R.id.adb_billing_progress).getVisibility());

        billing.actionButton.performClick();
        idle();
        assertEquals(billing.getString(R.string.adb_restore_error), ShadowToast.getTextOfLatestToast());
        billing.emptyViewCard.performClick();
        idle();
        assertEquals(View.VISIBLE, billing.emptyViewCard.getVisibility());
        assertFalse(MessageUtils.isPremiumUnlocked());

        // Unpaid, home offers no ad either: its ad container stays empty.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 20; i++) idle();
        assertEquals(0, home.getAdContainer().getChildCount());
    }

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }
}
