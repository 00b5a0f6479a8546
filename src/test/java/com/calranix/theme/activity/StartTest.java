package com.calranix.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.MultiInstanceInvalidationService;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private int shot;

    @Before
    public void bindRoomService() {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
    }

    private Activity start(Intent intent) throws Exception {
        System.out.println("== start " + intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private Intent next(Activity activity) throws Exception {
        Intent next = null;
        for (int wait = 0; wait < 100 && next == null; wait++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    private void dump(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getSimpleName());
        texts(decor, "");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("/tmp/j1-start/png/t" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println(indent + view.getClass().getSimpleName() + " " + ((TextView) view).getText() + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent + " ");
    }

    @Test
    public void freshStartRunsTheTutorialToHome() throws Exception {
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent intent = next(splash);
        dump(splash);
        TutorialActivity tutorial = (TutorialActivity) start(intent);
        for (int page = 0; page < 7; page++) {
            idle();
            dump(tutorial);
            for (View v = tutorial.actionButton; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                System.out.println("  " + v.getClass().getSimpleName() + " req=" + v.isLayoutRequested() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " attached=" + v.isAttachedToWindow());
            System.out.println("  unspecified measure " + tutorial.actionButton.getMeasuredWidth() + "x" + tutorial.actionButton.getMeasuredHeight() + " lp=" + tutorial.actionButton.getLayoutParams().width);
            ViewGroup bar = (ViewGroup) tutorial.actionButton.getParent();
            for (int i = 0; i < bar.getChildCount(); i++) { View c = bar.getChildAt(i); System.out.println("   child " + c.getClass().getSimpleName() + " " + c.getLeft() + "," + c.getTop() + " " + c.getWidth() + "x" + c.getHeight() + " vis=" + c.getVisibility() + " mw=" + c.getMeasuredWidth()); }
            System.out.println("page " + tutorial.getCurrentPosition() + " action " + tutorial.actionButton.getText());
            if (page < 6) tutorial.nextButton.performClick();
            for (View v = tutorial.actionButton; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                System.out.println("  after click " + v.getClass().getSimpleName() + " req=" + v.isLayoutRequested());
            System.out.println("  root " + tutorial.getWindow().getDecorView().getParent().isLayoutRequested());
        }
        tutorial.actionButton.performClick();
        intent = next(tutorial);
        HomeActivity home = (HomeActivity) start(intent);
        idle();
        dump(home);
        assertEquals(View.VISIBLE, home.bottomNavigationView.getVisibility());
    }
}
