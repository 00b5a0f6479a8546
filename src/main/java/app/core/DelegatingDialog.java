/*
 * Runs a Dialog through a compat delegate. Content, title, menu, view lookup and lifecycle calls
 * are all forwarded to a lazily created ViewHolder, and this dialog is also that delegate's
 * callback. The constructor resolves the theme, hands it to the delegate and calls the delegate's
 * onCreate, so the delegate exists before any other method runs. Key events pass through
 * keyDispatcher so that the base Dialog dispatch can still be reached while dispatchKeyEvent is
 * overridden.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.R;

public class DelegatingDialog extends androidx.activity.ViewTreeOwnerDialog implements CompatCallback {
    public final KeyEventForwarder keyDispatcher = new KeyEventForwarder(this);
    public ViewHolder delegate;

    /**
     * A themeResId of 0 means the dialogTheme attribute of the context's theme is used. The same
     * resolved id goes to both the base Dialog and the delegate, so the two agree.
     */
    public DelegatingDialog(Context context, int themeResId) {
        super(context, themeResId == 0 ? resolveDialogTheme(context) : themeResId);
        CompatDelegate delegate = getDelegate();
        if (themeResId == 0) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, value, true);
            themeResId = value.resourceId;
        }
        ((ViewHolder) delegate).themeResId = themeResId;
        delegate.onCreate((Bundle) null);
    }

    private static int resolveDialogTheme(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.dialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        initViewTreeOwners();
        this.getDelegate().addContentView(view, params);
    }

    /**
     * The delegate is built on the first call from the dialog's context and window, and reused
     * after that. Every forwarding method goes through here, so callers never see null.
     */
    public final CompatDelegate getDelegate() {
        if (this.delegate == null) {
            Executor executor = CompatDelegate.executor;
            this.delegate = new ViewHolder(this.getContext(), this.getWindow(), this, this);
        }

        return this.delegate;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The delegate's onDestroy runs only after the base dismiss.
        this.getDelegate().onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View root = this.getWindow().getDecorView();
        // keyDispatcher is handed over with the decor view because its only method reaches the
        // base Dialog dispatch, which this override hides.
        return v1_2.l(this.keyDispatcher, root, this, event);
    }

    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final View findViewById(int id) {
        return this.getDelegate().findViewById(id);
    }

    @Override
    public final void invalidateOptionsMenu() {
        this.getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory is installed before super.onCreate, so views inflated from then on pass
        // through the delegate.
        this.getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        this.getDelegate().onCreate(savedInstanceState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.getDelegate().onStop();
    }

    @Override
    public final void setContentView(int layoutResId) {
        // initViewTreeOwners runs before every content change, in all four content methods.
        initViewTreeOwners();
        this.getDelegate().setContentView(layoutResId);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.getDelegate().setTitle(title);
    }

    @Override
    public final void setContentView(View view) {
        initViewTreeOwners();
        this.getDelegate().setContentView(view);
    }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        // The delegate receives the resolved string, not the resource id.
        this.getDelegate().setTitle(this.getContext().getString(titleId));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        initViewTreeOwners();
        this.getDelegate().setContentView(view, params);
    }
}
