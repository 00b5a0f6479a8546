/*
 * Item row built from the ads_item_view layout. The constructor reads the icon, title and summary
 * attributes into protected fields, inflates the layout and calls update. update binds all three
 * to their views, and each setter stores its field and rebinds only its own view. The fields and
 * views are protected, so subclasses can change them and call update.
 */
package com.calranix.android.dynamic.support.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calranix.theme.R;

/** Item row: icon, title and subtitle. */
public class DynamicItemView extends FrameLayout {

    protected Drawable icon;
    protected CharSequence title;
    protected CharSequence subtitle;
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView subtitleView;

    public DynamicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation and kept in fields; update then copies them into
        // the views.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicPreference);
        icon = a.getDrawable(R.styleable.DynamicPreference_android_icon);
        title = a.getText(R.styleable.DynamicPreference_android_title);
        subtitle = a.getText(R.styleable.DynamicPreference_android_summary);
        a.recycle();
        // Attached to this frame so the following findViewById calls find the row's children;
        // update must come after them.
        LayoutInflater.from(context).inflate(R.layout.ads_item_view, this, true);
        iconView = findViewById(R.id.ads_item_view_icon);
        titleView = findViewById(R.id.ads_item_view_title);
        subtitleView = findViewById(R.id.ads_item_view_subtitle);
        update();
    }

    /** Shows the icon, title and subtitle. */
    public void update() {
        bindIcon();
        bindText(titleView, title);
        bindText(subtitleView, subtitle);
    }

    /**
     * A null icon hides the image view, so the row keeps no empty icon space.
     */
    private void bindIcon() {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon != null ? VISIBLE : GONE);
    }

    private static void bindText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Rebinds only the icon; the texts stay as they are.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
        bindIcon();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        bindText(titleView, title);
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        bindText(subtitleView, subtitle);
    }
}
