/*
 * Runs one of many small deferred tasks, chosen by the integer type given at construction, against
 * the single target object that the task casts to. The tasks push stored preference values into
 * their widgets and forward back presses while swallowing two known errors. Others deliver posted
 * LiveData values, rebuild a toolbar menu, notify ad and billing listeners, and start or restart a
 * presets loader. The rest settle a bottom sheet, make a drawer peek from its edge and swap a
 * loading view for content. Instances are handed to a poster such as View.post, as case 13 does
 * with type 28; run keeps no state besides type and target.
 */
package app.ui.listener;

import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.PendingValueLiveData;

import actionbar.ToolbarMenuHost;
import preset.PresetAdapter;
import ads.AdLoadTask;
import ads.consent.AdLifecycleCallback;
import api.ClientConnection;
import app.adapter.DispatchAdapter;
import androidx.loader.content.Loader;
import app.async.TaskHandler;
import app.core2.MultiHolder;
import app.dispatch.TaggedDispatcher;
import app.util.AppUtils;
import billing.BillingLogger;
import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.BillingStateListener;
import billing.ConnectionTimeoutTask;
import billing.ServiceConnectionTask;
import client.ServiceClient;
import connection.DisconnectNotifier;
import drag.DragHelper;
import drawable.AnimatedContainerDrawable;
import drawer.DrawerDragCallback;
import drawer.DrawerLayoutParams;
import drawer.SlidingDrawerLayout;
import fragment.MenuSelectorFragment;
import frame.LoadingFrame;
import androidx.fragment.app.Fragment;
import loader.LoaderDataObserver;
import loader.LoaderEntry;
import loader.LoaderStore;
import com.calranix.android.dynamic.support.permission.activity.DynamicPermissionsActivity;
import app.support.pages.ThemesFragment;
import sheet.SettlingTracker;
import theme.ThemeProviderContract;
import tint.TintUtils;
import app.message.MessageUtils;

import com.google.android.gms.ads.internal.client.zzbl;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.play_billing.v1_2;
import com.google.android.gms.internal.play_billing.x_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.calranix.android.dynamic.support.setting.base.DynamicCheckPreference;
import com.calranix.android.dynamic.support.setting.base.DynamicSeekBarPreference;
import com.calranix.android.dynamic.support.setting.base.DynamicSliderPreference;
import com.calranix.android.dynamic.support.theme.view.DynamicPresetsView;
import com.calranix.android.dynamic.support.widget.DynamicTextInputEditText;
import com.calranix.theme.App;
import com.calranix.theme.R;
import com.calranix.theme.setting.MediaCheckPreference;
import com.calranix.theme.view.PresetsView;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * A {@link Runnable} to specify a particular task.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Task type.
     */
    public final int type;

    /**
     * Task runnable target.
     */
    public final Object target;

    /**
     * Creates a {@link Runnable} with a particular {@code type} and {@code target}.
     *
     * @param type The task type.
     * @param target The task runnable target.
     */
    public TaskRunnable(int type, Object target) {
        // Both fields are final, so one instance performs the same task on the same target however
        // often it is posted.
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any type other than 0 to 28 falls to the default branch, which treats target as an
        // AdLifecycleCallback and accepts null.
        switch (type) {
            case 0: {
                DynamicCheckPreference preference = (DynamicCheckPreference) target;
                // The compound button can be absent before the preference is bound. In that case
                // the state from checked is not pushed anywhere.
                if (preference.getCompoundButton() != null) {
                    preference.getCompoundButton().setChecked(preference.checked);
                }
                break;
            } case 1: {
                DynamicSeekBarPreference preference = (DynamicSeekBarPreference) target;
                // Progress and the value text are updated only when the seek bar exists. Otherwise
                // both updates are skipped, and the stored progress stays unshown.
                if (preference.getSeekBar() != null) {
                    preference.getSeekBar().setProgress(preference.getProgress());
                    preference.updateValueString();
                }
                break;
            } case 2: {
                DynamicSliderPreference preference = (DynamicSliderPreference) target;
                if (preference.getSlider() != null) {
                    // Step size 1 limits the slider to whole-number values between its start and
                    // the value from getSliderMax.
                    preference.getSlider().setValue(preference.getProgress());
                    preference.getSlider().setValueTo(DynamicSliderPreference.getSliderMax(preference));
                    preference.getSlider().setStepSize(1);
                    preference.getSlider().setTickVisible(preference.isTickVisible());
                    preference.showValue();
                }
                break;
            } case 3: {
                DynamicTextInputEditText editText = (DynamicTextInputEditText) target;
                // The tint combines the enclosing layout's box background color with the edit
                // text's own tintColor. When no TextInputLayout is found, nothing is tinted.
                TextInputLayout textInputLayout = DynamicTextInputEditText.getTextInputLayout(editText);
                if (textInputLayout != null) {
                    TintUtils.setTint(editText, textInputLayout.getBoxBackgroundColor(),
                            editText.tintColor);
                }
                break;
            } case 4: {
                // onBackPressed can throw after the activity state is saved, or when the fragment
                // host callback is null. An exception is swallowed only if its message matches one
                // of those two exact texts. A null message never matches, so it is rethrown, and
                // so is any other IllegalStateException or NullPointerException.
                try {
                    ((androidx.activity.ComponentActivity) target).onBackPressed();
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler" +
                            " android.app.FragmentHostCallback.getHandler()' on a null object " +
                            "reference")) {
                        throw e;
                    }
                }
                break;
            } case 5: {
                Object object;
                // pendingData is read and replaced with NOT_SET in one step under the dataLock. setPostedValue runs
                // outside the lock, so it can take dataLock itself without nesting.
                synchronized (((PendingValueLiveData) target).dataLock) {
                    object = ((PendingValueLiveData) target).pendingData;
                    ((PendingValueLiveData) target).pendingData = PendingValueLiveData.NOT_SET;
                }
                ((PendingValueLiveData) target).setPostedValue(object);
                break;
            } case 6: {
                androidx.viewpager2.adapter.CollectingFragmentStateAdapter adapter =
                        (androidx.viewpager2.adapter.CollectingFragmentStateAdapter) target;
                // inGracePeriod is reset before collectFragments runs, so it sees false.
                adapter.inGracePeriod = false;
                adapter.collectFragments();
                break;
            } case 7: {
                MediaCheckPreference preference = (MediaCheckPreference) target;
                // Only the exact string "null" takes the else branch, which clears the value text.
                // A null reference does not equal "null", so it enters this branch instead.
                if (!"null".equals(AppUtils.getWallpaperMediaAlt())) {
                    File file = null;
                    String resUri = AppUtils.getWallpaperMediaAlt();
                    try {
                        // Any parse or path failure is caught and only logged, which leaves file
                        // null and makes the view show the error string. For example, a null
                        // stored value makes Uri.parse throw and lands in the catch.
                        Uri uri = Uri.parse(resUri);
                        if (uri != null && uri.getPath() != null) {
                            file = new File(uri.getPath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // file serves only as a flag here. The shown name comes from parsing the
                    // stored value again and passing it to getFileName with the preference's
                    // context.
                    MessageUtils.setText(preference.getValueView(), file != null
                            ? app.util2.AppUtils.getFileName(preference.getContext(),
                            Uri.parse(AppUtils.getWallpaperMediaAlt()))
                            : preference.getContext().getString(R.string.pref_wallpaper_media_error));
                } else {
                    MessageUtils.setText(preference.getValueView(), null);
                }
                break;
            } case 8: {
                ToolbarMenuHost delegate = (ToolbarMenuHost) target;
                // Item change dispatch is paused while the menu is cleared and refilled. The
                // finally block resumes it even if a window callback throws.
                final Window.Callback cb = delegate.windowCallback;
                final Menu menu = delegate.getMenu();
                final MenuBuilder mb = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;

                if (mb != null) {
                    mb.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // Panel id 0 is Window's options panel feature. If onCreatePanelMenu returns
                    // false, onPreparePanel is skipped, and either false result clears the menu so
                    // that nothing partly built is shown.
                    if (!cb.onCreatePanelMenu(0, menu)
                            || !cb.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (mb != null) {
                        mb.startDispatchingItemsChanged();
                    }
                }
                break;
            } case 9: {
                MenuSelectorFragment fragment = (MenuSelectorFragment) target;
                // Restores the saved vertical scroll offset; the horizontal offset is always 0.
                fragment.scrollView.scrollTo(0, fragment.scrollPosition);
                break;
            } case 10: {
                // Cases 10 and 11 both call zze(1) on the listener held in field c, which the log
                // text ties to onAdFailedToLoad. A null listener skips the call, and a
                // RemoteException is logged rather than rethrown.
                AdLoadTask task = (AdLoadTask) target;
                zzbl listener = task.client.c;
                if (listener != null) {
                    try {
                        listener.zze(1);
                    } catch (RemoteException e) {
                        zzo.zzk("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                break;
            } case 11: {
                zzfk zzfk = (zzfk) target;
                zzbl listener = zzfk.c;
                if (listener != null) {
                    try {
                        listener.zze(1);
                    } catch (RemoteException e) {
                        zzo.zzk("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                break;
            } case 12: {
                AnimatedContainerDrawable drawable = (AnimatedContainerDrawable) target;
                drawable.animate(true);
                drawable.invalidateSelf();
                break;
            } case 13: {
                PresetsView presetsView = (PresetsView) target;
                // Hiding the loading view is queued on the view as type 28 rather than run now,
                // and only when a loading view exists. Type 28 casts this same presetsView to
                // LoadingFrame.
                if (presetsView.loadingView != null) {
                    presetsView.post(new TaskRunnable(28, presetsView));
                }
                break;
            } case 14: {
                // The size is read once before the loop, so listeners added during the callbacks
                // are not notified in this pass. Each entry is cast to BillingStateListener.
                ArrayList listeners = ((DisconnectNotifier) target).client.listeners;
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((BillingStateListener) listeners.get(i)).onBillingServiceDisconnected();
                }
                break;
            } case 15: {
                DynamicPermissionsActivity dialogHost = (DynamicPermissionsActivity) target;
                // Nothing happens while the activity is paused or before its permissions view
                // exists. A pending request is sent once and its flag is cleared, and the shown
                // permissions are refreshed in either case.
                if (dialogHost.permissionsView != null && !dialogHost.paused) {
                    if (dialogHost.requestPending) {
                        dialogHost.requestPermissions(
                                dialogHost.permissionsView.getDangerousPermissions());
                        dialogHost.requestPending = false;
                    }
                    dialogHost.updatePermissions();
                }
                break;
            } case 16: {
                ((ClientConnection) target).handleConnection();
                break;
            } case 17: {
                TaggedDispatcher dispatcher = (TaggedDispatcher) target;
                // dispatcher.data must be a ClientConnection. The disconnect message starts with
                // the client's runtime class name.
                ServiceClient client = ((ClientConnection) dispatcher.data).client;
                client.disconnect(client.getClass().getName()
                        + " disconnecting because it was signed out.");
                break;
            } case 18: {
                // Always fails with a NullPointerException.
                throw null;
            } case 19: {
                // posted is cleared at the start of each step. If the drag helper is still moving
                // the sheet, settling continues toward targetState. Otherwise a sheet left in
                // state 2, BottomSheetBehavior's settling state, is set to targetState directly.
                SettlingTracker tracker = (SettlingTracker) target;
                tracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior =
                        (BottomSheetBehavior) tracker.behavior;
                DragHelper viewDragHelper = tracker.dragHelper;
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState);
                } else if (bottomSheetBehavior.getState() == 2) {
                    bottomSheetBehavior.setState(tracker.targetState);
                }
                break;
            } case 20: {
                DynamicPresetsView presetsView = (DynamicPresetsView) target;

                // The presets view is shown only when the given package is installed and
                // requestPermissions(false, READ_PERMISSIONS) returns true. The same permission
                // check gates all loader work below, so a false result leaves any existing loader
                // untouched.
                boolean s = AppUtils.isPackageInstalled(presetsView.getContext(),
                        "com.example.theme")
                        && MultiHolder.getInstance().requestPermissions(false,
                        ThemeProviderContract.READ_PERMISSIONS);
                DynamicPresetsView.setShown(presetsView, s);

                if (presetsView.fragment != null && MultiHolder.getInstance().requestPermissions(false,
                        ThemeProviderContract.READ_PERMISSIONS)) {
                    // The loader is set up only while presetsView.loader is null. Later runs reuse
                    // it and only restart it.
                    if (presetsView.loader == null) {
                        Loader dataSource;

                        Fragment fragment = presetsView.fragment;
                        LoaderStore store = (LoaderStore) new
                                DispatchAdapter(fragment.getViewModelStore(),
                                LoaderStore.FACTORY).getViewModel(LoaderStore.class);
                        TaggedDispatcher dispatcher = presetsView.loaderCallbacks;

                        // Two guards apply: a call made while another loader is being created
                        // throws, and so does a call made off the main thread.
                        if (store.creatingLoader) {
                            throw new IllegalStateException(
                                    "Called while creating a loader");
                        } else if (Looper.getMainLooper() != Looper.myLooper()) {
                            throw new IllegalStateException(
                                    "initLoader must be called on the main thread");
                        } else {
                            // Loaders are stored under id 1. When none exists, one is created from
                            // the dispatcher, rejected if its class is a non-static inner member
                            // class, and stored before being observed.
                            LoaderEntry info = store.loaders.get(1);
                            if (info == null) {
                                try {
                                    store.creatingLoader = true;
                                    dataSource = dispatcher.createLoader();
                                    if (dataSource.getClass().isMemberClass()
                                            && !Modifier.isStatic(dataSource
                                            .getClass()
                                            .getModifiers())) {
                                        throw new IllegalArgumentException(
                                                "Object returned from onCreateLoader"
                                                        + " must not be a non-static inner member "
                                                        + "class: " + dataSource);
                                    }
                                    info = new LoaderEntry(dataSource);
                                    store.loaders.put(1, info);
                                } finally {
                                    // Runs in finally, so creatingLoader is reset even when
                                    // createLoader throws or the class check fails.
                                    store.creatingLoader = false;
                                }
                                // Both branches observe the entry with a fresh LoaderDataObserver
                                // bound to the fragment, then remove the previously stored
                                // observer. This leaves only the new observer recorded in
                                // info.observer.
                                dataSource = info.loader;
                                LoaderDataObserver observer =
                                        new LoaderDataObserver(dataSource, dispatcher);
                                info.observe(fragment, observer);
                                LoaderDataObserver previousObserver = info.observer;
                                if (previousObserver != null) {
                                    info.removeObserver(previousObserver);
                                }

                                info.owner = fragment;
                                info.observer = observer;
                            } else {
                                dataSource = info.loader;
                                LoaderDataObserver observer =
                                        new LoaderDataObserver(dataSource, dispatcher);
                                info.observe(fragment, observer);
                                LoaderDataObserver previousObserver = info.observer;
                                if (previousObserver != null) {
                                    info.removeObserver(previousObserver);
                                }

                                info.owner = fragment;
                                info.observer = observer;
                            }

                        }

                        presetsView.loader = dataSource;
                    }

                    // A started loader is stopped and then force-loaded so that it loads again. A
                    // loader that has not started is simply started.
                    if (presetsView.loader.isStarted()) {
                        presetsView.loader.stopLoading();
                        presetsView.loader.forceLoad();
                    } else {
                        presetsView.loader.startLoading();
                    }
                }
                break;
            } case 21: {
                ServiceConnectionTask task = (ServiceConnectionTask) target;
                // Any Throwable from the state listener is caught and logged under the
                // BillingClient tag, including a NullPointerException when no listener is set.
                try {
                    task.client.stateListener.onBillingServiceDisconnected();
                } catch (Throwable t) {
                    x_2.i(
                            "BillingClient",
                            "Exception calling onBillingServiceDisconnected.",
                            t);
                }
                break;
            } case 22: {
                ConnectionTimeoutTask task = (ConnectionTimeoutTask) target;
                BillingLogger logger = task.logger;
                // The connection state is reset to 0 before the failure is logged with code 24.
                // The same CONNECTION_TIMEOUT outcome is then delivered as the task's result.
                logger.setConnectionState(0);
                BillingOutcome outcome = BillingOutcomes.CONNECTION_TIMEOUT;
                logger.logFailure(24, task.request, outcome);
                task.deliverResult(outcome);
                break;
            } case 23: {
                App application = ((App) target);
                // Refreshes the app shortcuts first, then sends message 65 to the TaskHandler held
                // by the DispatchAdapter singleton.
                App.updateAppShortcuts(application.getContext());
                ((TaskHandler) DispatchAdapter.getInstance().mAdapterWrapper)
                        .obtainMessage(65)
                        .sendToTarget();
                break;
            } case 24: {
                ((DragHelper) target).setDragState(0);
                break;
            } case 25: {
                // Wraps another Runnable so that any Exception it throws is logged under the
                // Executor tag and not rethrown. An Error is not an Exception, so it still
                // propagates.
                try {
                    ((Runnable) target).run();
                } catch (Exception e) {
                    v1_2.o("Executor", "Background execution failure.", e);
                }
                break;
            } case 26: {
                PresetAdapter adapter = (PresetAdapter) target;
                ThemesFragment fragment = adapter.fragment;
                if (fragment != null) {
                    // A type 2 adapter refreshes only the top header. Any other type refreshes
                    // both the top and bottom headers, each from whether its own presets view has
                    // an empty adapter.
                    if (adapter.type == 2) {
                        fragment.bindPresetItem(fragment.headerLayout,
                                fragment.presetsView.isAdapterEmpty());
                    } else {
                        fragment.bindPresetItem(fragment.headerLayout,
                                fragment.presetsView.isAdapterEmpty());
                        fragment.bindPresetItem(fragment.headerBottomLayout,
                                fragment.presetsBottomView.isAdapterEmpty());
                    }
                }
                break;
            } case 27: {
                // Slides the drawer on the callback's edge so that edgeSize pixels of it peek into
                // the layout.
                DrawerDragCallback callback = (DrawerDragCallback) target;
                SlidingDrawerLayout drawerLayout = callback.drawerLayout;
                int peekDistance = callback.dragHelper.edgeSize;
                int gravity = callback.gravity;
                boolean leftEdge = gravity == Gravity.LEFT;
                View toCapture;
                int childLeft;
                // A left drawer's target left edge is its negative width plus the peek distance,
                // so a width of 300 with edgeSize 20 gives -280. A right drawer's target is the
                // layout width minus the peek, so 1080 - 20 gives 1060. With no left drawer found
                // the value is just the peek distance, but the null check below stops any slide.
                if (leftEdge) {
                    toCapture = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
                    childLeft = (toCapture != null ? -toCapture.getWidth() : 0) + peekDistance;
                } else {
                    toCapture = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
                    childLeft = drawerLayout.getWidth() - peekDistance;
                }
                // The slide starts only when the drawer is still further out than the peek
                // position and its lock mode is 0. A drawer already at or past the peek position
                // is left alone.
                if (toCapture != null
                        && (leftEdge && toCapture.getLeft() < childLeft
                        || !leftEdge && toCapture.getLeft() > childLeft)
                        && drawerLayout.getDrawerLockMode(toCapture) == 0) {
                    DrawerLayoutParams lp = (DrawerLayoutParams) toCapture.getLayoutParams();
                    callback.dragHelper.smoothSlideViewTo(toCapture, childLeft,
                            toCapture.getTop());
                    lp.peeking = true;
                    drawerLayout.invalidate();
                    // The opposite drawer is closed. Then, if touches were not already cancelled,
                    // every child gets one synthetic ACTION_CANCEL event, which is recycled after
                    // dispatch. childrenCanceledTouch stays true afterwards, so later runs skip
                    // the cancel until something else clears it.
                    View otherDrawer = drawerLayout.findDrawerWithGravity(
                            gravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer, true);
                    }
                    if (!drawerLayout.childrenCanceledTouch) {
                        long time = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                                MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                        }
                        cancelEvent.recycle();
                        drawerLayout.childrenCanceledTouch = true;
                    }
                }
                break;
            } case 28: {
                LoadingFrame frame = (LoadingFrame) target;
                MessageUtils.setVisibility(View.GONE,
                        frame.loadingView);
                MessageUtils.setVisibility(View.VISIBLE,
                        frame.contentView);
                break;
            } default: {
                // A null target is allowed here and does nothing.
                AdLifecycleCallback formCallback = (AdLifecycleCallback) target;
                if (formCallback != null) {
                    formCallback.onAdsReady();
                }
                break;
            }
        }
    }

    /**
     * Creates a {@link Runnable} with a particular {@code type} and {@code target}.
     * The {@code owner} is not used.
     *
     * @param owner The task owner.
     * @param type The task type.
     * @param target The task runnable target.
     */
    public TaskRunnable(Object owner, int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
