/*
 * Dialog fragment that configures a shared builder by type. The theme code comes from the listener
 * when that listener is a theme fragment with a preview. The code is shown as text, or for type 4
 * as a 2D code image that opens a full preview when tapped. Sharing, previewing and callback
 * exports run only from click handlers.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.calranix.android.dynamic.support.preview.factory.ImagePreview;
import com.calranix.theme.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import app.util2.AppUtils;
import base.BaseThemeFragment;
import files.ThemeFileUtils;
import support.TaskRunner;
import theme.ThemeManager;
import themes.ThemeDialogCallback;
import ui.DialogBuilder;
import util.ShareUtil;

/**
 * Theme dialog. Types 3 to 6 show the theme's code (4 as a 2D code) and share it (4 as an image,
 * 5 as a file); with a {@link ThemeDialogCallback} listener 5 and 9 export through it; -2 and -4
 * offer an imported theme to {@link #actionListener}.
 */
public class ThemeDialog<T> extends BaseDialogFragment {

    public int type;
    public Object listener;
    public DialogInterface.OnClickListener actionListener;
    /**
     * When null, title and positiveText fall back to the theme string and the share string.
     */
    public CharSequence title;
    public CharSequence positiveText;

    /** Code of the theme the listener shows, or null. */
    private String getThemeCode() {
        // Returns null when the listener is not a theme fragment or has no preview; the dialog
        // then shows no code and no share button.
        if (listener instanceof BaseThemeFragment
                && ((BaseThemeFragment<?>) listener).themePreview != null) {
            return ThemeFileUtils.toShareText(((BaseThemeFragment<?>) listener).themePreview.getDynamicTheme());
        }
        return null;
    }

    public static Bitmap createCode(String text, int size) {
        try {
            // Encodes the text as a square QR code of size by size pixels; any failure during
            // encoding or bitmap creation yields null.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Copies the matrix pixel by pixel, with set modules black and the rest white.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /** Shares the code; type 4 adds its 2D code image and type 5 a theme file from the temp folder. */
    private void share(String code, Bitmap image) {
        // uri stays null for other types, and also when saving fails, since every exception is
        // caught; ShareUtil then gets a null uri.
        Uri uri = null;
        try {
            if (type == 4) {
                uri = AppUtils.Companion.saveBitmapToUri(requireContext(), image, "theme", null);
            } else if (type == 5) {
                // Writes the code as UTF-8 to temp/theme.theme under the external directory path,
                // creating the folder first and overwriting any earlier file.
                File file = new File(AppUtils.getExternalDirPath(requireContext(), "temp"), "theme.theme");
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), code.getBytes(StandardCharsets.UTF_8));
                uri = AppUtils.getUriForFile(requireContext(), file);
            }
        } catch (Exception ignored) {
        }
        // The MIME type is PNG only for type 4; every other type uses the theme type, even when no
        // file is attached.
        ShareUtil.share(requireActivity(), getString(R.string.ads_nav_share), code, uri,
                type == 4 ? "image/png" : "application/vnd.dynamic.theme");
    }

    /** Opens the preview activity on the 2D code image written as a PNG. */
    private void preview(String code, Bitmap image) {
        // The bitmap is saved again on every tap and sent together with the code.
        startActivity(new Intent(requireContext(), ThemeManager.getInstance().previewActivity)
                .putExtra("com.calranix.android.dynamic.support.intent.extra.PREVIEW",
                        new ImagePreview(getString(R.string.ads_theme), AppUtils.Companion
                                .saveBitmapToUri(requireContext(), image, "theme", null),
                                null, "image/png", code)));
    }

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        DialogBuilder builder = (DialogBuilder) delegate.data;
        builder.title = title != null ? title : getString(R.string.ads_theme);
        builder.negativeText = getString(R.string.ads_cancel);
        String code = getThemeCode();
        CharSequence positive = positiveText != null ? positiveText : getString(R.string.ads_nav_share);
        switch (type) {
            case -4:
            case -2:
                builder.positiveText = getString(R.string.ads_select);
                builder.positiveListener = actionListener;
                break;
            case 5:
            case 9:
                // Types 5 and 9 use the callback only when the listener implements it; otherwise
                // control falls through to the default layout.
                if (listener instanceof ThemeDialogCallback) {
                    builder.positiveText = positive;
                    // The handler is created and handed to TaskRunner only when the button is
                    // pressed, and it gets the dialog and the type.
                    builder.positiveListener = (dialog, which) -> TaskRunner.execute(
                            ((ThemeDialogCallback) listener).createClickHandler(dialog, type));
                    break;
                }
            default:
                Bitmap bitmap = null;
                if (type == 4 && code != null) {
                    ImageView image = new ImageView(builder.context);
                    // The image side is 240 dp converted to pixels; for example, a density of 2
                    // gives a 480-pixel code.
                    int size = (int) (240 * getResources().getDisplayMetrics().density);
                    image.setImageBitmap(bitmap = createCode(code, size));
                    // bitmap is reassigned, so each lambda needs an effectively final copy of it.
                    Bitmap written = bitmap;
                    image.setOnClickListener(view -> preview(code, written));
                    builder.view = image;
                } else {
                    builder.message = code;
                }
                // Without a code there is no positive button, only cancel.
                if (code != null) {
                    Bitmap shared = bitmap;
                    builder.positiveText = positive;
                    builder.positiveListener = (dialog, which) -> share(code, shared);
                }
                break;
        }
        return delegate;
    }
}
