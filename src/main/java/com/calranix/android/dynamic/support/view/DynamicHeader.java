/*
 * Header row built from the ads_header layout. The constructor inflates the layout, finds the
 * child views, then applies the icon, title and summary attributes through the public setters.
 * Each setter hides its view when given no content, so the row collapses to whatever is set.
 * setFillSpace changes only the text column's layout parameters.
 */
package com.calranix.android.dynamic.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calranix.theme.R;

/** Header row: icon, title, subtitle and an end image. */
public class DynamicHeader extends FrameLayout {

    private final ImageView iconView;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout textLayout;

    public DynamicHeader(Context context) {
        this(context, null);
    }

    public DynamicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the findViewById calls, since the child views exist only once the layout
        // is attached to this frame.
        LayoutInflater.from(context).inflate(R.layout.ads_header, this, true);
        iconView = findViewById(R.id.ads_header_icon);
        imageView = findViewById(R.id.ads_header_image);
        titleView = findViewById(R.id.ads_header_title);
        subtitleView = findViewById(R.id.ads_header_subtitle);
        textLayout = findViewById(R.id.ads_header_text);
        // Attributes go through the setters rather than straight into the views, so the
        // hide-when-empty rule also applies to XML values. An attribute that is absent gives null,
        // and its view is hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicPreference);
        setIcon(a.getDrawable(R.styleable.DynamicPreference_android_icon));
        setTitle(a.getText(R.styleable.DynamicPreference_android_title));
        setSubtitle(a.getText(R.styleable.DynamicPreference_android_summary));
        a.recycle();
        // No attribute feeds the end image, so it starts hidden until setImageDrawable gets a
        // drawable.
        setImageDrawable(null);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so both hide the view; any non-empty text
        // shows it.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence title) {
        show(titleView, title);
    }

    public void setSubtitle(CharSequence subtitle) {
        show(subtitleView, subtitle);
    }

    public CharSequence getSubtitle() {
        return subtitleView.getText();
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    /** Lets the texts take the free width, or only their own. */
    public void setFillSpace(boolean fillSpace) {
        // The cast requires the text column to sit inside a LinearLayout. Width 0 with weight 1
        // gives it all the leftover width of that row. WRAP_CONTENT with weight 0 gives it only
        // the space its texts need.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
        params.width = fillSpace ? 0 : LayoutParams.WRAP_CONTENT;
        params.weight = fillSpace ? 1 : 0;
        textLayout.setLayoutParams(params);
    }
}
