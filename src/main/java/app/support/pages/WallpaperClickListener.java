/*
 * Handles the two clicks on WallpaperFragment's preferences. Mode 0 sends action 6 with the
 * wallpaper preview's theme and action view. Mode 1, or any other mode, opens a media picker
 * through the fragment's mediaPickerLauncher.
 */
package app.support.pages;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.adapter.DispatchAdapter;
import app.adapter.MediaTypes;
import app.common.SupportUtils;
import com.google.android.gms.internal.play_billing.v1_2;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int mode;
    public final WallpaperFragment owner;

    public WallpaperClickListener(WallpaperFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                owner.onThemeAction(6,
                        owner.themePreview.getTheme(),
                        owner.themePreview.getThemePreview().getActionView());
                break;
            case 1:
            default:
                Context context = owner.requireContext();
                ActivityResultLauncher<Intent> launcher = owner.mediaPickerLauncher;
                // Open any document type when supported, otherwise pick an image.
                if (DispatchAdapter.getInstance().supportsGlEs()) {
                    // Nothing launches when the launcher is null or no activity can open documents
                    // of any type, so the click is silently dropped.
                    if (launcher != null && SupportUtils.canOpenDocument(context, "*/*", false)) {
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        intent.setType("*/*");
                        intent.addCategory("android.intent.category.OPENABLE");
                        launcher.launch(intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(
                                "android.intent.extra.MIME_TYPES", MediaTypes.mimeTypes), null);
                    }
                } else {
                    v1_2.O(context, launcher, "image/*");
                }
                break;
        }
    }
}
