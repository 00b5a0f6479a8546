/*
 * Implements the delegate by forwarding content, title, menu, window-feature and lifecycle calls
 * to an appcompat delegate created for the dialog. It keeps its own state for feature panels, the
 * action mode and the back callback. Each content call also records the sub-decor. getPanel
 * creates panels on demand. closePanel resets a panel and, for panel 0, re-evaluates whether a
 * back callback should be registered. Back can close panel 0 in two ways: through handleKeyEvent,
 * or from API 33 through the registered callback.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Delegate of a DelegatingDialog: content, title and lifecycle go to appcompat's delegate for the
 * dialog; panels, the action mode and the back callback are tracked here.
 */
public class ViewHolder extends CompatDelegate {
    public final Context context;
    public final Window window;
    public final Dialog dialog;
    public final CompatCallback callback;
    public final AppCompatDelegate impl;
    public int themeResId;
    public PanelState[] panels;
    public boolean hasActionBar;
    public boolean destroyed;
    public ActionMode actionMode;
    public PopupWindow actionModePopup;
    public View actionModeView;
    public ViewPropertyAnimatorCompat fadeAnim;
    public Runnable showActionModePopup;
    public ViewGroup subDecor;
    public OnBackInvokedCallback backCallback;

    public ViewHolder(Context context, Window window, Dialog dialog, CompatCallback callback) {
        this.context = context;
        this.window = window;
        this.dialog = dialog;
        this.callback = callback;
        impl = AppCompatDelegate.create(dialog, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // themeResId has to be assigned before onCreate runs, because the theme is handed to
        // appcompat before it creates its state.
        impl.setTheme(themeResId);
        impl.onCreate(savedInstanceState);
        // Read after impl.onCreate because the support action bar exists only once appcompat has
        // set up the window. hasActionBar is not refreshed later.
        hasActionBar = impl.getSupportActionBar() != null;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        impl.addContentView(view, params);
        // Every content call ends with findSubDecor, so subDecor follows whatever decor appcompat
        // has installed by then.
        findSubDecor();
    }

    @Override
    public void setContentView(int layoutResId) {
        impl.setContentView(layoutResId);
        findSubDecor();
    }

    @Override
    public void setContentView(View view) {
        impl.setContentView(view);
        findSubDecor();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        impl.setContentView(view, params);
        findSubDecor();
    }

    /** The sub-decor is the parent of the content frame appcompat installs. */
    private void findSubDecor() {
        View content = window.findViewById(android.R.id.content);
        // If the content frame is missing or its parent is not a ViewGroup, subDecor keeps its
        // earlier value. That value is null until a lookup succeeds.
        if (content != null && content.getParent() instanceof ViewGroup) {
            subDecor = (ViewGroup) content.getParent();
        }
    }

    @Override
    public View findViewById(int id) {
        return impl.findViewById(id);
    }

    @Override
    public void invalidateOptionsMenu() {
        impl.invalidateOptionsMenu();
    }

    @Override
    public void installViewFactory() {
        impl.installViewFactory();
    }

    @Override
    public void onStop() {
        impl.onStop();
    }

    @Override
    public void onDestroy() {
        // Set before impl.onDestroy so that, from this point on, callOnPanelClosed no longer
        // reaches the window callback.
        destroyed = true;
        impl.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        impl.setTitle(title);
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        return impl.requestWindowFeature(featureId);
    }

    /** The panel of a feature, created on first use. */
    public PanelState getPanel(int featureId) {
        PanelState[] states = panels;
        // When the array is too short it grows to exactly featureId + 1 slots. Example: with two
        // slots and featureId 5, the new array has six slots, with 0 and 1 copied and 2 to 5
        // empty. featureId must be zero or more.
        if (states == null || states.length <= featureId) {
            PanelState[] grown = new PanelState[featureId + 1];
            if (states != null) {
                System.arraycopy(states, 0, grown, 0, states.length);
            }
            panels = states = grown;
        }
        // Each slot is filled once and then reused, so later calls for the same feature return the
        // same object.
        if (states[featureId] == null) {
            states[featureId] = new PanelState();
            states[featureId].featureId = featureId;
        }
        return states[featureId];
    }

    /** Removes an open panel's decor from the window and resets its state. */
    public void closePanel(PanelState panel, boolean doCallback) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The decor is removed from the window manager only when the panel is open and has one.
        // The state below is reset either way.
        if (windowManager != null && panel.isOpen && panel.decor != null) {
            windowManager.removeView(panel.decor);
            if (doCallback) {
                // Runs before isOpen is cleared, because callOnPanelClosed returns early for a
                // panel that is no longer open.
                callOnPanelClosed(panel.featureId, panel, null);
            }
        }
        panel.isPrepared = false;
        panel.isHandled = false;
        panel.isOpen = false;
        panel.shownPanelView = null;
        panel.refreshDecorView = true;
        // Only panel 0 counts toward the back callback, so only closing it can change the
        // registration.
        if (panel.featureId == 0) {
            updateBackCallbackState();
        }
    }

    /** Tells the window callback that an open panel closed, unless the delegate is destroyed. */
    public void callOnPanelClosed(int featureId, PanelState panel, Menu menu) {
        // With no menu given, the panel's own menu is reported. Both may be null.
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        if (panel != null && !panel.isOpen) {
            return;
        }
        Window.Callback windowCallback = window.getCallback();
        if (!destroyed && windowCallback != null) {
            windowCallback.onPanelClosed(featureId, menu);
        }
    }

    /** Back closes the options panel when its key comes up while it is open. */
    public boolean handleKeyEvent(KeyEvent event) {
        // Only the key-up of back is handled. The key-down and every other key return false, so
        // the caller handles them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // getPanel creates panel 0 if it does not exist yet; a fresh panel is not open, so
            // this returns false.
            PanelState panel = getPanel(0);
            if (panel.isOpen) {
                closePanel(panel, true);
                return true;
            }
        }
        return false;
    }

    /** From API 33 a back callback is registered while an action mode or the options panel is open. */
    public void updateBackCallbackState() {
        // Below API 33 the dialog has no OnBackInvokedDispatcher, so the method does nothing.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        // getPanel(0) creates panel 0 if needed, so this never sees null.
        boolean register = actionMode != null || getPanel(0).isOpen;
        OnBackInvokedDispatcher dispatcher = dialog.getOnBackInvokedDispatcher();
        // Registers at most once: a repeated call while a callback is still needed finds
        // backCallback set and does nothing. Unregistering clears the field, so the next need
        // creates a fresh callback.
        if (register && backCallback == null) {
            backCallback = () -> {
                // An active action mode is finished first. Only without one does back close panel
                // 0, and closePanel then calls back here to unregister if nothing else is open.
                if (actionMode != null) {
                    actionMode.finish();
                } else {
                    closePanel(getPanel(0), true);
                }
            };
            // PRIORITY_OVERLAY lets this callback run ahead of default-priority callbacks on the
            // dialog.
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
        } else if (!register && backCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback(backCallback);
            backCallback = null;
        }
    }
}
