/*
 * Drives the home screen's themes page end to end under Robolectric. Presets load from the bundled
 * string array into the top list, and the user's own presets go into the bottom list. Tapping a
 * preset card opens a popup whose rows lead to share dialogs and the editor, and search filters
 * both lists by colour or title. Each test starts a fresh app through startHome, then alternates
 * UI actions with idle, which advances the main looper and also sleeps so background work can post
 * its results. The helpers choose, dialog, confirm and find each expect one popup or dialog in
 * front, so steps must run in the order the UI opens them.
 */
package app.support.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.Purchase;
import com.calranix.android.dynamic.billing.activity.DynamicBillingActivity;
import com.calranix.theme.R;
import com.calranix.theme.host.Host;
import com.calranix.theme.activity.HomeActivity;
import com.calranix.theme.room.Preset;
import com.calranix.theme.activity.PreviewActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import billing.BillingManager;
import files.ThemeFileUtils;
import preset.PresetAdapter;

@RunWith(RobolectricTestRunner.class)
public class ThemesFragmentTest {

    @Test
    public void presetsListOpensThePresetDialogAndSharesTheCodeAsTextImageAndFile() throws Exception {
        HomeActivity activity = startHome();
        ThemesFragment fragment = Host.find(activity.getSupportFragmentManager(), ThemesFragment.class);
        PresetAdapter adapter = (PresetAdapter) fragment.presetsView.getAdapter();
        // Presets arrive asynchronously, so poll up to 50 rounds, about 5 s of looper time plus 5
        // s of real sleep; if they never come, the next assertion fails.
        for (int i = 0; i < 50 && adapter.getItemCount() == 0; i++) idle();
        String[] presets = activity.getResources().getStringArray(R.array.presets);
        assertEquals(presets.length, adapter.getItemCount());
        // The newest row comes first: the last bundled preset, whose code is shared unchanged.
        String code = presets[presets.length - 1];
        assertEquals(code, adapter.getCurrentList().get(0).getTheme());
        // The click target is the preview view inside the first visible row, which the check above
        // ties to the last bundled preset.
        View card = fragment.presetsView.getRecyclerView().getChildAt(0).findViewById(R.id.ads_preset_preview);

        card.performClick();
        // Row 4 of the card's popup opens the dialog that shows the code as plain text; the
        // position depends on the popup's row order.
        choose(4);
        DialogFragment dialog = dialog(activity);
        assertEquals(code, ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button hands a plain-text intent carrying the raw code to the
        // share chooser.
        Intent shared = confirm(activity, dialog);
        assertEquals("text/plain", shared.getType());
        assertEquals(code, shared.getStringExtra(Intent.EXTRA_TEXT));

        card.performClick();
        // Row 3 opens a second popup, and its row 1 renders the code as a QR image inside the
        // dialog.
        choose(3);
        choose(1);
        dialog = dialog(activity);
        // find returns the first image view holding a bitmap in the dialog, so the QR image must
        // come before any other bitmap view.
        Bitmap image = ((BitmapDrawable) find(dialog.getDialog().getWindow().getDecorView()).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Decoding the pixels back with ZXing proves that the image encodes exactly the code, not
        // just that something was drawn.
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
        shared = confirm(activity, dialog);
        assertEquals("image/png", shared.getType());
        // The image is shared through the FileProvider under a fixed temp name, so every image
        // share reuses this same path.
        assertEquals("content://com.calranix.theme.FileProvider/external/temp/theme.png",
                shared.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString());

        card.performClick();
        choose(3);
        // Row 2 of the same second popup shares the code as a file with the app's own MIME type.
        choose(2);
        shared = confirm(activity, dialog(activity));
        assertEquals("application/vnd.dynamic.theme", shared.getType());
        assertTrue(shared.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/external/temp/theme.theme"));
        // The shared file in the external temp folder holds the code byte for byte as UTF-8 text.
        assertEquals(code, new String(Files.readAllBytes(new File(activity.getExternalFilesDir(null),
                "temp/theme.theme").toPath()), StandardCharsets.UTF_8));

        // The preset opened in the editor is kept in the page's state, which holds no file.
        card.performClick();
        // Row 5 opens the preset in the editor, and the page records it so it can be saved with
        // the instance state.
        choose(5);
        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);
        assertEquals(code, state.<Preset>getParcelable("state_preset").getTheme());
        // The check covers the whole bundle, so any part of the saved preset that parcels a
        // descriptor would fail here.
        assertFalse(state.hasFileDescriptors());
        // Another page leaves no watcher of the own presets behind.
        activity.bottomNavigationView.setSelectedItemId(R.id.nav_support);
        // One idle lets the navigation's fragment transaction run before the observer check.
        idle();
        assertFalse(fragment.presetViewModel.getCustoms().hasObservers());
    }

    /** The billing stand-in is one per run: a test's own purchase goes with the test. */
    @After
    public void forgetThePurchase() {
        // Clears the singleton's recorded purchases so the lifetime purchase from the search test
        // cannot unlock search in the unpaid test, whatever order JUnit runs them in.
        BillingManager.getInstance().purchases.clear();
    }

    @Test
    public void unpaidSearchOpensThePurchaseScreen() throws Exception {
        HomeActivity activity = startHome();
        // The search item stays hidden until presets load, so poll its visibility before tapping
        // it.
        for (int i = 0; i < 50 && !activity.optionsMenu.findItem(R.id.menu_search).isVisible(); i++) idle();
        // Offered once the presets arrive; unpaid, it leads to the purchase screen.
        assertTrue(activity.optionsMenu.findItem(R.id.menu_search).isVisible());
        activity.optionsMenu.performIdentifierAction(R.id.menu_search, 0);
        idle();
        // getNextStartedActivity gives the latest start intent; unpaid, it names the billing
        // screen rather than expanding the search view.
        assertEquals(DynamicBillingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchKeepsThePresetsHoldingTheColourOrTitleOnceBought() throws Exception {
        // Recorded before startHome, so the purchase is already in place when the home screen
        // starts.
        BillingManager.getInstance().addPurchase("inapp_app_lifetime", new Purchase(new JSONObject()));
        HomeActivity activity = startHome();
        ThemesFragment fragment = Host.find(activity.getSupportFragmentManager(), ThemesFragment.class);
        // Two own presets with different colours and titles, so that each search below can single
        // out one of them.
        fragment.presetViewModel.insert(new Preset(0, null, "Ocean",
                "dt1:2,FFFAFAFA,FFFFFFFF,FF0277BD,FF01579B,FFFF4081,FFC51162", null, 1));
        fragment.presetViewModel.insert(new Preset(0, null, "Forest",
                "dt1:3,FF102010,FF243029,FF81C784,FF4CAF50,FFFFD54F,FFFFC107", null, 1));
        PresetAdapter top = (PresetAdapter) fragment.presetsView.getAdapter();
        PresetAdapter bottom = (PresetAdapter) fragment.presetsBottomView.getAdapter();
        // Wait until the six bundled presets fill the top list, both inserted presets reach the
        // bottom list and search is offered; the later assertions catch a timeout.
        for (int i = 0; i < 50 && (top.getItemCount() < 6 || !holds(bottom, "Ocean") || !holds(bottom, "Forest")
                || !activity.optionsMenu.findItem(R.id.menu_search).isVisible()); i++) idle();
        // The own presets before the search, which its end brings back.
        int own = bottom.getItemCount();
        activity.optionsMenu.performIdentifierAction(R.id.menu_search, 0);
        idle();
        assertTrue(activity.isSearchViewExpanded());
        // Expanding search adds a colour search item, which must be gone again after back.
        assertTrue(activity.optionsMenu.findItem(R.id.menu_search_color).isVisible());

        // The colour of the own "Ocean" only.
        search(activity, "#0277BD");
        assertEquals(0, top.getItemCount());
        assertEquals("Ocean", bottom.getCurrentList().get(0).getTitle());
        assertEquals(1, bottom.getItemCount());
        // Lower-case #81c784 still matches Forest's FF81C784, so colour search ignores case; one
        // bundled preset also holds it, which leaves one row on top.
        search(activity, "#81c784");
        assertEquals(1, top.getItemCount());
        assertEquals(1, bottom.getItemCount());
        // fOREST matches the title Forest, so title search ignores case too, and no bundled preset
        // matches.
        search(activity, "fOREST");
        assertEquals(0, top.getItemCount());
        assertEquals("Forest", bottom.getCurrentList().get(0).getTitle());
        // A colour that no preset holds empties both lists.
        search(activity, "#123456");
        assertTrue(fragment.presetsView.isAdapterEmpty() && fragment.presetsBottomView.isAdapterEmpty());
        // An empty query restores the six bundled presets and the own count taken before the
        // search.
        search(activity, "");
        assertEquals(6, top.getItemCount());
        assertEquals(own, bottom.getItemCount());

        // Back collapses the search view first, which removes the colour item and shows plain
        // search again.
        activity.onBackPressed();
        idle();
        assertNull(activity.optionsMenu.findItem(R.id.menu_search_color));
        assertTrue(activity.optionsMenu.findItem(R.id.menu_search).isVisible());
    }

    /**
     * Exact, case-sensitive title scan, used only as a wait condition.
     */
    private static boolean holds(PresetAdapter adapter, String title) {
        for (Preset preset : adapter.getCurrentList()) {
            if (title.equals(preset.getTitle())) return true;
        }
        return false;
    }

    /** Types the query into the search view and waits for the lists to follow. */
    static void search(HomeActivity activity, String query) throws Exception {
        activity.searchView.setText(query);
        // Five rounds are fixed, not polled, so a filter slower than that fails the next
        // assertion.
        for (int i = 0; i < 5; i++) idle();
    }

    /**
     * Native graphics mode renders the QR bitmap with the real graphics stack before the preview
     * decodes it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeImageOpensThePreviewScreen() throws Exception {
        HomeActivity activity = startHome();
        ThemesFragment fragment = Host.find(activity.getSupportFragmentManager(), ThemesFragment.class);
        for (int i = 0; i < 50 && fragment.presetsView.getAdapter().getItemCount() == 0; i++) idle();
        fragment.presetsView.getRecyclerView().getChildAt(0).findViewById(R.id.ads_preset_preview).performClick();
        choose(3);
        choose(1);
        // Tapping the QR image in the dialog starts the preview, whose intent is replayed into a
        // new PreviewActivity below.
        find(dialog(activity).getDialog().getWindow().getDecorView()).performClick();

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String[] presets = activity.getResources().getStringArray(R.array.presets);
        // readCode recovers the code from the preview's bitmap, showing that the image sent in the
        // intent still encodes the last bundled preset.
        assertEquals(presets[presets.length - 1], ThemeFileUtils.readCode(
                ((BitmapDrawable) preview.imageView.getDrawable()).getBitmap()));
        assertEquals(activity.getString(R.string.ads_theme), preview.getTitle().toString());
    }

    static HomeActivity startHome() throws Exception {
        // Host.newApp runs first so each test starts from fresh app state; setup then drives
        // create, start and resume, and one idle runs the first posted work.
        Host.newApp();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() throws Exception {
        // Runs looper tasks due within 100 ms of simulated time, then sleeps 100 ms of real time
        // so other threads can post back; callers loop on this until a condition holds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    /** Chooses the row of the popup in front. */
    static void choose(int position) throws Exception {
        // Takes the most recently shown popup, so call this right after the click or row that
        // opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) popup.getContentView();
        ((ListView) content.getChildAt(content.getChildCount() - 1)).performItemClick(null, position, position);
        idle();
    }

    private static DialogFragment dialog(HomeActivity activity) {
        // Found by the tag the share dialogs are shown with; returns null if none is showing, and
        // the callers then throw.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DynamicThemeDialog");
    }

    /** Presses the dialog's positive button and returns the intent offered to the share chooser. */
    private static Intent confirm(HomeActivity activity, DialogFragment dialog) throws Exception {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The share action starts a chooser, and the real share intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Dismissed so that the next step's dialog lookup by the same tag does not find this old
        // one.
        dialog.dismissAllowingStateLoss();
        idle();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static ImageView find(View view) {
        // Depth-first search for the first image view whose drawable is a BitmapDrawable, which
        // skips icons with other drawables; returns null if there is none.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
