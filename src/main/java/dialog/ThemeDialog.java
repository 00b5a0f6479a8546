package dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.theme.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import base.BaseThemeFragment;
import support.TaskRunner;
import themes.ThemeDialogCallback;
import ui.DialogBuilder;

/**
 * Theme dialog. Types 3, 4 and 6 show the theme's code (4 as a 2D code) and share it; types 5
 * and 9 export through a {@link ThemeDialogCallback} listener; -2 and -4 offer an imported theme
 * to {@link #actionListener}.
 */
public class ThemeDialog<T> extends BaseDialogFragment {

    public int type;
    public Object listener;
    public DialogInterface.OnClickListener actionListener;
    public CharSequence title;
    public CharSequence positiveText;

    /** Code of the theme the listener shows, or null. */
    private String getThemeCode() {
        if (listener instanceof BaseThemeFragment
                && ((BaseThemeFragment<?>) listener).themePreview != null) {
            Object theme = ((BaseThemeFragment<?>) listener).themePreview.getDynamicTheme();
            return theme instanceof DynamicAppTheme ? ((DynamicAppTheme) theme).toJsonString() : null;
        }
        return null;
    }

    public static Bitmap createCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private void share(String code) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, code);
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.ads_nav_share)));
        } catch (Exception ignored) {
        }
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
                if (listener instanceof ThemeDialogCallback) {
                    builder.positiveText = positive;
                    builder.positiveListener = (dialog, which) -> TaskRunner.execute(
                            ((ThemeDialogCallback) listener).createClickHandler(dialog, type));
                    break;
                }
            default:
                if (type == 4 && code != null) {
                    ImageView image = new ImageView(builder.context);
                    int size = (int) (240 * getResources().getDisplayMetrics().density);
                    image.setImageBitmap(createCode(code, size));
                    builder.view = image;
                } else {
                    builder.message = code;
                }
                if (code != null) {
                    builder.positiveText = positive;
                    builder.positiveListener = (dialog, which) -> share(code);
                }
                break;
        }
        return delegate;
    }
}
