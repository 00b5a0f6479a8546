/*
 * Runs the app's activities one after another inside Robolectric. start() builds the first intent
 * from system properties, then follows a chain of at most eight activities: it sets each one up,
 * waits for it to start another, and prints and saves what it showed. capture() reads texts and a
 * bitmap at the moment it is called, but leaves printing and file writing to the Runnable it
 * returns, so start() can choose afterwards which snapshot to report. collectTexts() walks the
 * view tree depth-first into capture()'s builder. The main looper only moves when start() advances
 * it.
 */
package com.calranix.theme;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.MultiInstanceInvalidationService;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app with Robolectric as its host, as the system would start it. Not a test:
 * run it with {@code mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}, optionally
 * with -Dstart.component=CLASS, -Dstart.action=ACTION, -Dstart.data=URI and
 * -Dstart.extras=key=value,key=value. It follows each activity that is started, prints the class
 * and the visible texts of the screen in front and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The application object is built from the manifest, and its class name is printed so the
        // run shows which Application class was created.
        Context context = ApplicationProvider.getApplicationContext();
        System.out.println("application: " + context.getClass().getName());
        // As the system does, a bind to Room's invalidation service reaches the service itself.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
        // An empty start.component means the manifest's launcher activity is used. Otherwise the
        // named class is started explicitly, with no action or category.
        String component = System.getProperty("start.component", "");
        Intent intent = component.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, component);
        // getLaunchIntentForPackage returns null when no activity declares the launcher category,
        // so there is nothing to start.
        if (intent == null) {
            System.out.println("no launcher activity in the manifest");
            return;
        }
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) intent.setAction(action);
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        // An unset property splits into one empty string, whose indexOf is -1, so nothing is
        // added. Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c". A pair like
        // "=x" (split 0) or "flag" (no '=') is skipped, and every value is put as a string.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int split = extra.indexOf('=');
            if (split > 0) intent.putExtra(extra.substring(0, split), extra.substring(split + 1));
        }

        // Stops after eight screens even if each screen keeps starting another, so a redirect loop
        // cannot run forever.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            // An intent without an explicit component, such as a bare ACTION_VIEW, cannot be built
            // by class name, so the walk ends there.
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (name == null) {
                System.out.println("started outside the app: " + intent);
                return;
            }
            System.out.println("== " + screen + ": starting " + name + " " + intent);
            ActivityController<? extends Activity> controller;
            try {
                // setup() takes the activity through create, start, post-create, resume and
                // visible. Throwable is caught so that a missing class, a class that is not an
                // Activity (asSubclass throws ClassCastException) or a crash in onCreate all end
                // the walk with a printed trace.
                controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
            } catch (Throwable e) {
                System.out.println("could not start " + name + ": " + e);
                e.printStackTrace(System.out);
                return;
            }
            Activity activity = controller.get();
            // Runs the tasks the activity posted to the main thread during setup, before the first
            // snapshot is taken.
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that moves on is shown as it first appeared; one that stays, once loaded.
            Runnable shown = capture(activity, screen);
            // Each round advances the main looper's clock by 100 ms, then sleeps 100 ms of real
            // time so worker threads can progress. The activity's own started intents are checked
            // first, then those started through the application. If a start is seen, the snapshot
            // taken right after setup is reported. If none comes, a fresh snapshot of the settled
            // screen is taken instead.
            Intent next = null;
            // Background work (loaders, splash tasks) runs on real threads: wait up to 10 s.
            for (int wait = 0; wait < 100 && next == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) next = shadowOf((Application) context).getNextStartedActivity();
            }
            (next != null ? shown : capture(activity, screen)).run();
            intent = next;
        }
    }

    /** Takes the screen's texts and picture now; running the result prints and saves them. */
    private static Runnable capture(Activity activity, int screen) {
        // The texts and the bitmap are read now, not when the Runnable runs, so a later change of
        // screen does not alter them.
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder("screen in front: " + activity.getClass().getName());
        collectTexts(decor, texts);
        // A decor view that was never laid out has zero width or height, which createBitmap
        // rejects. In that case no picture is made and the Runnable prints only the texts.
        Bitmap bitmap = decor.getWidth() > 0 && decor.getHeight() > 0
                ? Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888) : null;
        if (bitmap != null) decor.draw(new Canvas(bitmap));
        // start.dir overrides the output folder. Screen 2 of a class MainActivity is saved as
        // target/start-2-MainActivity.png, and a rerun overwrites it.
        File file = new File(System.getProperty("start.dir", "target"),
                "start-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        return () -> {
            System.out.println(texts);
            if (bitmap == null) return;
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("picture: " + file.getPath());
            } catch (java.io.IOException e) {
                System.out.println("could not save " + file + ": " + e);
            }
        };
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so children
        // of a hidden layout never show up.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews, including empty buttons and edit fields, add nothing. Each non-empty
        // one adds one indented line, in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  text: ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
