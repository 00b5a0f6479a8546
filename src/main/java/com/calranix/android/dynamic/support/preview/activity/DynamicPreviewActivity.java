/*
 * Abstract activity that reads an ImagePreview from its intent and shows its title, type, image
 * and description. Views come from ads_activity_preview in onCreate, and handleIntent fills them.
 */
package com.calranix.android.dynamic.support.preview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calranix.android.dynamic.support.preview.factory.ImagePreview;
import com.calranix.theme.R;

import app.search.BaseActivity;

/**
 * Screen showing the preview image with its title and description.
 */
public abstract class DynamicPreviewActivity extends BaseActivity {

    public ImagePreview preview;
    public ImageView imageView;
    public TextView infoView;

    @Override
    public int getContentLayout() {
        // This layout must contain ads_preview_image and ads_preview_info, because onCreate looks
        // them up by these ids.
        return R.layout.ads_activity_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = findViewById(R.id.ads_preview_image);
        infoView = findViewById(R.id.ads_preview_info);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void handleIntent(Intent intent, boolean newIntent) {
        super.handleIntent(intent, newIntent);
        // A null intent or a missing extra leaves preview null, and the early return then keeps
        // the views unchanged.
        preview = intent != null ? intent.getParcelableExtra(
                "com.calranix.android.dynamic.support.intent.extra.PREVIEW") : null;
        if (preview == null) {
            return;
        }
        setTitle(preview.title);
        // The mime type is shown as the subtitle.
        setSubtitle(preview.type);
        // Falls back to the thumbnail when there is no full image uri; if both are null the image
        // view gets null.
        imageView.setImageURI(preview.uri != null ? preview.uri : preview.thumbnail);
        infoView.setText(preview.description);
    }

    /**
     * {@code true} if the device supports the dynamic theme.
     */
    public abstract boolean isThemeSupported();
}
