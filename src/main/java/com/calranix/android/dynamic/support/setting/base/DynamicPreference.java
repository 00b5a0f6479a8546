/*
 * Builds a settings row that binds its texts and icon from XML attributes, inflates a layout into
 * itself and mirrors a value kept in the app's shared preferences. The constructor loads
 * attributes, then inflates, then finds the views. Subclasses hook in by overriding
 * onLoadAttributes, getLayoutRes and onInflate, and all three run inside this constructor before
 * any subclass field initializer. update() is the one refresh path: setters change a field and
 * call it, and the row calls it again when attached and whenever its own key or its dependency key
 * changes. The enabled state comes from both the requested flag and the dependency's stored
 * boolean.
 */
package com.calranix.android.dynamic.support.setting.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewKt;

import com.calranix.theme.R;

import app.preferences.AppPreferences;
import kotlin.Unit;

/**
 * Preference row: icon, title, summary, value, description and an action button; its value is
 * kept under its key in the app's shared preferences and the row refreshes when it changes.
 */
public class DynamicPreference extends FrameLayout
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Key the row stores under and reacts to. It may be null, and then subclasses skip writing a
     * value.
     */
    protected String key;
    /**
     * Key of another preference whose stored value must be Boolean true for this row to be
     * enabled; null means the row has no dependency.
     */
    protected String dependency;
    protected String defaultValue;
    protected CharSequence title;
    protected CharSequence summary;
    protected CharSequence description;
    protected CharSequence valueString;
    protected CharSequence actionText;
    protected Drawable icon;
    protected View.OnClickListener actionListener;
    protected Object onPromptListener;
    /**
     * Enabled state requested through setEnabled. It is kept apart from the view's own enabled
     * flag, which also reflects the dependency.
     */
    protected boolean enabledState;

    protected View preferenceView;
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView summaryView;
    protected TextView valueView;
    protected TextView descriptionView;
    protected TextView actionView;
    protected ViewGroup widgetFrame;
    protected ViewGroup bottomFrame;

    public DynamicPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows start enabled; only setEnabled changes this later.
        enabledState = true;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicPreference);
        // Attributes are read before inflation so onInflate and subclasses can use them; recycle
        // runs even if a subclass's onLoadAttributes throws.
        try {
            onLoadAttributes(a);
        } finally {
            a.recycle();
        }
        // Inflating with attach true makes the layout a child of this FrameLayout, and the
        // findViewById lookups in onInflate depend on that.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        onInflate();
    }

    /** The app's shared preferences, which every preference row reads and writes. */
    public SharedPreferences getPreferences() {
        return AppPreferences.getInstance().getSharedPreferences(null);
    }

    protected void onLoadAttributes(TypedArray a) {
        icon = a.getDrawable(R.styleable.DynamicPreference_android_icon);
        title = a.getText(R.styleable.DynamicPreference_android_title);
        summary = a.getText(R.styleable.DynamicPreference_android_summary);
        description = a.getText(R.styleable.DynamicPreference_android_description);
        key = a.getString(R.styleable.DynamicPreference_android_key);
        dependency = a.getString(R.styleable.DynamicPreference_android_dependency);
        defaultValue = a.getString(R.styleable.DynamicPreference_android_defaultValue);
    }

    public int getLayoutRes() {
        return R.layout.ads_preference;
    }

    protected void onInflate() {
        preferenceView = findViewById(R.id.ads_preference_view);
        iconView = findViewById(R.id.ads_preference_icon);
        titleView = findViewById(R.id.ads_preference_title);
        summaryView = findViewById(R.id.ads_preference_summary);
        valueView = findViewById(R.id.ads_preference_value);
        descriptionView = findViewById(R.id.ads_preference_description);
        actionView = findViewById(R.id.ads_preference_action);
        widgetFrame = findViewById(R.id.ads_preference_widget);
        bottomFrame = findViewById(R.id.ads_preference_bottom);
        if (valueView != null) {
            // Others write the value view too (the wallpaper media's file name): it shows while
            // it holds text.
            TextViewKt.doAfterTextChanged(valueView, text -> {
                valueView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Hides the view when the text is null or empty, so an absent summary takes no space. A
     * missing view is ignored, so a layout may omit any of these views.
     */
    protected static void bindText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    /** Refreshes the views from the stored values. */
    public void update() {
        // The icon view collapses when there is no drawable.
        if (iconView != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon != null ? VISIBLE : GONE);
        }
        bindText(titleView, title);
        bindText(summaryView, summary);
        bindText(valueView, valueString);
        bindText(descriptionView, description);
        bindAction();
        // Runs last so the views bound above get the current enabled state.
        updateEnabled();
    }

    private void bindAction() {
        if (actionView != null) {
            actionView.setText(actionText);
            actionView.setOnClickListener(actionListener);
            // The button shows only when both a label and a listener are set; either one alone
            // leaves it gone.
            actionView.setVisibility(actionText != null && actionListener != null ? VISIBLE : GONE);
        }
    }

    /** Sets and shows the action button; refreshes the whole row too if {@code update}. */
    public void setActionButton(CharSequence text, View.OnClickListener listener, boolean update) {
        actionText = text;
        actionListener = listener;
        bindAction();
        if (update) {
            // update() binds the action again along with the rest of the row.
            update();
        }
    }

    /** Sets and shows the description; refreshes the whole row too if {@code update}. */
    public void setDescription(CharSequence text, boolean update) {
        description = text;
        bindText(descriptionView, text);
        if (update) {
            update();
        }
    }

    public void setDescription(CharSequence text) {
        setDescription(text, true);
    }

    public void setTitle(CharSequence text) {
        title = text;
        update();
    }

    public void setSummary(CharSequence text) {
        summary = text;
        update();
    }

    public void setIcon(Drawable drawable) {
        icon = drawable;
        update();
    }

    public void setValueString(CharSequence text) {
        valueString = text;
        // Binds only the value view, without a full update. A later update() rebinds it from
        // valueString, so a subclass that recomputes valueString in update replaces what is set
        // here.
        bindText(valueView, text);
    }

    public String getPreferenceKey() {
        return key;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
        // Re-checks the enabled state at once. Later changes to the new dependency are caught by
        // onSharedPreferenceChanged, which compares against the current field.
        updateEnabled();
    }

    public View.OnClickListener getOnActionClickListener() {
        return actionListener;
    }

    public Object getOnPromptListener() {
        return onPromptListener;
    }

    public void setOnPromptListener(Object listener) {
        onPromptListener = listener;
    }

    public View getActionView() {
        return actionView;
    }

    public View getPreferenceView() {
        return preferenceView;
    }

    public TextView getValueView() {
        return valueView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The request is stored and combined with the dependency in updateEnabled rather than
        // passed straight to the view.
        enabledState = enabled;
        updateEnabled();
    }

    /** Enabled when set so and when the dependency key, if any, holds {@code true}. */
    protected void updateEnabled() {
        // Reads through getAll() rather than getBoolean, so a dependency stored as another type
        // counts as false instead of throwing; a missing key also gives false. Example:
        // enabledState true and a dependency stored as the string "true" leave the row disabled.
        boolean enabled = enabledState && (dependency == null
                || Boolean.TRUE.equals(getPreferences().getAll().get(dependency)));
        // Calls super here because this class's setEnabled only records the request.
        super.setEnabled(enabled);
        setViewsEnabled(this, enabled);
    }

    private static void setViewsEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            // A nested DynamicPreference gets setEnabled above, which goes through its own
            // override and dependency check. Recursion stops at it so its children are not set
            // directly.
            if (child instanceof ViewGroup && !(child instanceof DynamicPreference)) {
                setViewsEnabled((ViewGroup) child, enabled);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The row listens only while attached. Registering before update means a change made
        // during the refresh is not missed, and detaching must unregister this same instance.
        getPreferences().registerOnSharedPreferenceChangeListener(this);
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only changes to this row's key or its dependency trigger a refresh; a null key is
        // ignored.
        if (key != null && (key.equals(this.key) || key.equals(dependency))) {
            update();
        }
    }
}
