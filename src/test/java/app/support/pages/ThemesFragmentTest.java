package app.support.pages;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.MultiInstanceInvalidationService;

import com.calranix.theme.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesFragmentTest {

    @Test
    public void explore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new android.content.Intent()));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100); }
        ThemesFragment fragment = find(activity.getSupportFragmentManager());
        assertNotNull(fragment);
        System.out.println("top items " + fragment.presetsView.getAdapter().getItemCount() + " bottom " + fragment.presetsBottomView.getAdapter().getItemCount());
        dump(activity.getWindow().getDecorView(), "home");
        int[][] paths = {{4}, {3, 0}, {3, 1}, {3, 2}};
        for (int[] path : paths) {
            android.view.View card = fragment.presetsView.getRecyclerView().getChildAt(0).findViewById(com.calranix.theme.R.id.ads_preset_preview);
            card.performClick();
            for (int step : path) {
                idle();
                android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                System.out.println("popup showing " + popup.isShowing());
                texts(popup.getContentView(), "  ");
                ViewGroup content = (ViewGroup) popup.getContentView();
                android.widget.ListView list = (android.widget.ListView) content.getChildAt(content.getChildCount() - 1);
                list.performItemClick(null, step, step);
            }
            idle();
            androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DynamicThemeDialog");
            System.out.println("dialog for " + java.util.Arrays.toString(path) + ": " + dialog);
            if (dialog != null && dialog.getDialog() != null) {
                android.view.View dv = dialog.getDialog().getWindow().getDecorView();
                texts(dv, "  ");
                dump(dv, "dialog" + path[path.length - 1] + path.length);
                ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                android.content.Intent next = shadowOf(activity).getNextStartedActivity();
                System.out.println("started " + next + " " + (next == null ? "" : next.getExtras()));
                if (next != null && next.getParcelableExtra(android.content.Intent.EXTRA_INTENT) != null) System.out.println("  inner " + next.getParcelableExtra(android.content.Intent.EXTRA_INTENT) + " " + ((android.content.Intent) next.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getExtras());
                dialog.dismissAllowingStateLoss();
                idle();
            }
        }
    }

    static void idle() throws Exception {
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
    }

    static void dump(View decor, String name) throws Exception {
        texts(decor, "");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/j3-screens/png/" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "") + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), indent + " ");
    }

    private static ThemesFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            ThemesFragment found = fragment instanceof ThemesFragment ? (ThemesFragment) fragment
                    : find(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }
}
