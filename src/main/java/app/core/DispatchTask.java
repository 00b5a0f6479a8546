/*
 * Packs many unrelated deferred jobs into one Runnable. kind picks the job in run, and the untyped
 * slots first, second and third carry its inputs, each cast to what that job expects. The jobs
 * cover dialog scroll indicators, WorkManager constraint proxy toggling, an app bar fling
 * animation, billing listener fan-out and billing calls, an ad view callback, consent form actions
 * and consent form preloading. Several jobs hand work to another thread by posting to a Handler.
 * The fling job posts itself again on each animation frame until its scroller stops.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.search.DeferredAction;
import ads.AdManagerRequest;
import behavior.FlingHeaderBehavior;
import billing.BillingManager;
import billing.ConsumeTask;
import billing.PurchasesTask;
import callbacks.CompletionCallback;
import client.PurchaseParams;
import consent.ActionHandler;
import consent.CachedProvider;
import consent.ConsentComponent;
import consent.ConsentForm;
import consent.ConsentInfo;
import consent.FormLoader;
import consent.FormResources;
import consent.MainThread;
import consentflow.ConsentManager;
import factories.InstanceProvider;
import colorpicker.AdapterWrapper;
import ads.consent.ConsentRequestListener;
import params.ConsentParams;
import provider.LinkedFactory;
import request.ReplyConsumer;
import request.ResultCallable;
import shared.AcknowledgeListener;
import shared.ActionCallable;
import shared.BillingConnection;
import shared.ConsumeListener;
import shared.DetailsListener;
import app.billing.BillingEvent;
import shared.PurchasesListener;
import app.billing.TaggedHandler;
import store.ConsumeDetails;
import app.theme.export.ThemeUtils;
import system.ComponentSwitch;
import app.dispatch.DispatchRunnable;

public final class DispatchTask implements Runnable {
    /**
     * kind is fixed at construction. Any value outside 0 to 11 falls through to the consent
     * preloading branch.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Arguments arrive in first, third, second order. Callers must match that order, because a
     * swap only shows up as a ClassCastException in run.
     */
    public DispatchTask(Object first, Object third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * This is the same mapping with the arguments in third, second, first order. reversed only
     * selects this overload and is not stored.
     */
    public DispatchTask(Object third, Object second, Object first, int kind, boolean reversed) {
        this.kind = kind;
        this.third = third;
        this.second = second;
        this.first = first;
    }

    /**
     * Builds the fling job, kind 2, which posts this same instance again while the scroller runs.
     */
    public DispatchTask(FlingHeaderBehavior headerBehavior, CoordinatorLayout coordinatorLayout, View view) {
        kind = 2;
        first = headerBehavior;
        second = coordinatorLayout;
        third = view;
    }

    /**
     * Kind 5 leaves all three slots null. The handler, consumer and callable must be assigned to
     * first, second and third before run.
     */
    public DispatchTask() {
        kind = 5;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DialogController.updateScrollIndicators(((DialogController) first).listView, (View) third, (View) second);
                return;
            case 1:
                // Case 1 applies the flags sent to the constraint proxy update receiver. A missing
                // extra counts as false, which disables that proxy component.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) first;
                Context context = (Context) second;
                Intent intent = (Intent) third;
                try {
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    String message = "Updating proxies: (BatteryNotLowProxy (" + booleanExtra
                            + "), BatteryChargingProxy (" + booleanExtra2 + "), StorageNotLowProxy ("
                            + booleanExtra3 + "), NetworkStateProxy (" + booleanExtra4 + "), ";
                    Logger.get().debug(Logger.tagWithPrefix("ConstrntProxyUpdtRecvr"), message);
                    ComponentSwitch.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy", booleanExtra);
                    ComponentSwitch.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy", booleanExtra2);
                    ComponentSwitch.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy", booleanExtra3);
                    ComponentSwitch.setEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", booleanExtra4);
                    return;
                } finally {
                    // Finishing in finally releases the pending broadcast result even when a
                    // component switch throws.
                    pendingResult.finish();
                }
            case 2:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) second;
                FlingHeaderBehavior headerBehavior = (FlingHeaderBehavior) first;
                View view = (View) third;
                // The fling stops without doing anything once the view, or the behavior's
                // scroller, is gone.
                if (view != null) {
                    OverScroller overScroller = headerBehavior.scroller;
                    if (overScroller != null) {
                        if (overScroller.computeScrollOffset()) {
                            // While the scroller is still moving, the header follows its current Y
                            // and this task runs again on the next animation frame.
                            headerBehavior.setHeaderOffset(coordinatorLayout, view, headerBehavior.scroller.getCurrY());
                            view.postOnAnimation(this);
                            return;
                        }
                        AppBarLayout.Behavior baseBehavior = (AppBarLayout.Behavior) headerBehavior;
                        AppBarLayout appBarLayout = (AppBarLayout) view;
                        // Once the fling ends, nested scroll is stopped with type 1, the non-touch
                        // scroll type. An app bar that lifts on scroll then recomputes its lifted
                        // state.
                        baseBehavior.onStopNestedScroll(coordinatorLayout, appBarLayout, view, 1);
                        if (appBarLayout.isLiftOnScroll()) {
                            appBarLayout.setLifted(FlingHeaderBehavior.shouldLift(coordinatorLayout));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ArrayList purchasesListeners = ((PurchasesTask) first).manager.listeners;
                // The listener count is read once, so listeners added while the loop runs are not
                // called this time. The same holds in cases 4 and 6.
                int purchasesCount = purchasesListeners.size();
                int purchasesIndex = 0;
                while (purchasesIndex < purchasesCount) {
                    Object purchasesListener = purchasesListeners.get(purchasesIndex);
                    purchasesIndex++;
                    ((PurchasesListener) purchasesListener).onPurchasesUpdated((BillingEvent) third, (List) second);
                }
                return;
            case 4:
                ArrayList consumeListeners = ((ConsumeTask) first).manager.listeners;
                int consumeCount = consumeListeners.size();
                int consumeIndex = 0;
                while (consumeIndex < consumeCount) {
                    Object consumeListener = consumeListeners.get(consumeIndex);
                    consumeIndex++;
                    ((ConsumeListener) consumeListener).onConsumed((BillingEvent) third, (ConsumeDetails) second);
                }
                return;
            case 5:
                Object result = null;
                try {
                    result = ((ResultCallable) third).call();
                } catch (Exception ignored) {
                    // a failed call is delivered as a null result
                }
                // The result is posted to the handler, so the consumer runs on that handler's
                // thread rather than on the thread that made the call.
                ReplyConsumer consumer = (ReplyConsumer) second;
                ((Handler) first).post(new DispatchRunnable(consumer, 11, result));
                return;
            case 6:
                // The completion callback in first runs only after every details listener has run.
                ArrayList detailsListeners = BillingManager.getInstance().listeners;
                int detailsCount = detailsListeners.size();
                int detailsIndex = 0;
                while (detailsIndex < detailsCount) {
                    Object detailsListener = detailsListeners.get(detailsIndex);
                    detailsIndex++;
                    ((DetailsListener) detailsListener).onDetailsLoaded((BillingEvent) third, (List) second);
                }
                ((CompletionCallback) first).onComplete();
                return;
            case 7:
                // Cases 7 and 8 only unpack the slots for the billing connection's consume and
                // acknowledge calls.
                BillingConnection.runConsume((BillingConnection) third, (AdapterWrapper) second, (ConsumeListener) first);
                return;
            case 8:
                BillingConnection.runAcknowledge((BillingConnection) third, (PurchaseParams) second, (AcknowledgeListener) first);
                return;
            case 9:
                // Same as case 0, but for the dialog's scroll view.
                ThemeUtils.updateScrollIndicators(((DialogController) first).scrollView, (View) third, (View) second);
                return;
            case 10:
                AdManagerAdView adManagerAdView = (AdManagerAdView) third;
                // The ad manager listener gets the view only when this call returns true.
                // Otherwise the failure is just logged.
                if (adManagerAdView.zzb((zzby) second)) {
                    ((AdManagerRequest) first).listener.onAdManagerAdViewLoaded(adManagerAdView);
                    return;
                }
                zzo.zzj("Could not bind.");
                return;
            case 11:
                String action = (String) third;
                // Case 11 runs a consent form action. An empty name is rejected and the name is
                // lowercased. Empty args become an empty JSON object, while args that cannot be
                // parsed stop the action.
                if (TextUtils.isEmpty(action)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name");
                } else {
                    String args = (String) second;
                    String actionName = action.toLowerCase();
                    JSONObject argsObject;
                    if (TextUtils.isEmpty(args)) {
                        argsObject = new JSONObject();
                    } else {
                        try {
                            argsObject = new JSONObject(args);
                        } catch (JSONException e) {
                            Log.d("UserMessagingPlatform", "Action[" + actionName + "]: failed to parse args: " + args);
                            return;
                        }
                    }
                    ActionHandler[] handlers = (ActionHandler[]) first;
                    Log.d("UserMessagingPlatform", "Action[" + actionName + "]: " + argsObject.toString());
                    // the first handler that reports the action as handled stops the loop
                    for (int handlerIndex = 0; handlerIndex < handlers.length; handlerIndex++) {
                        ActionHandler handler = handlers[handlerIndex];
                        FutureTask task = new FutureTask<>(new ActionCallable(handler, actionName, argsObject, 4));
                        // Each handler runs on its own executor, but task.get blocks this thread
                        // until it finishes, so handlers run one after another. For handlers a, b
                        // and c, where a returns false and b returns true, c never runs.
                        handler.getExecutor().execute(task);
                        // A handler that throws or is interrupted is logged, and the loop moves on
                        // to the next handler.
                        try {
                            if ((Boolean) task.get()) {
                                return;
                            }
                        } catch (ExecutionException e) {
                            Log.d("UserMessagingPlatform",
                                    androidx.activity.g_2.n("Failed to run Action[", actionName, "]: "), e.getCause());
                        } catch (InterruptedException e) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + actionName + "]: ", e);
                        }
                    }
                }
                return;
            default:
                ConsentManager consentManager = (ConsentManager) third;
                ConsentRequestListener consentRequestListener = (ConsentRequestListener) second;
                ConsentParams consentParams = (ConsentParams) first;
                // getClass forces a NullPointerException if the manager is null. The listener's
                // callback is then posted to the main handler before any preloading, so it does
                // not wait for the form.
                consentManager.getClass();
                ((Handler) consentManager.mainHandler).post(new DeferredAction(3, consentRequestListener));
                // Status 2 skips preloading. Any other status builds a form and posts it to the
                // form loader on the main thread.
                if (consentParams.status != 2) {
                    FormLoader formLoader = (FormLoader) consentManager.formLoader;
                    FormResources formResources = (FormResources) formLoader.resources.get();
                    if (formResources == null) {
                        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
                        return;
                    }
                    TaggedHandler taggedHandler = (TaggedHandler) formLoader.componentProvider.get();
                    taggedHandler.getClass();
                    ConsentComponent component = (ConsentComponent) taggedHandler.target;
                    InstanceProvider applicationFactory = (InstanceProvider) component.applicationFactory;
                    CachedProvider wrappedProvider = CachedProvider.of(new TaggedHandler(15, applicationFactory));
                    InstanceProvider resourcesFactory = new InstanceProvider(formResources);
                    // adapterWrapper is still empty when it is handed to formFactory, and gets its
                    // target only after formProvider exists. This lets the factories refer to the
                    // form provider they are part of.
                    AdapterWrapper adapterWrapper = new AdapterWrapper();
                    InstanceProvider sharedFactory = (InstanceProvider) component.applicationFactory;
                    CachedProvider handlerProvider = (CachedProvider) component.handlerProvider;
                    ConsentInfo consentInfo = (ConsentInfo) component.consentInfo;
                    CachedProvider executorProvider = (CachedProvider) component.executorProvider;
                    androidx.appcompat.widget.b0_2 formFactory = new androidx.appcompat.widget.b0_2(sharedFactory,
                            wrappedProvider, handlerProvider, consentInfo, adapterWrapper, executorProvider, 3);
                    LinkedFactory linkedFactory = new LinkedFactory(wrappedProvider, formFactory, 13, false);
                    CachedProvider contextProvider = (CachedProvider) component.contextProvider;
                    CachedProvider formProvider = CachedProvider.of(new androidx.appcompat.widget.b0_2(sharedFactory,
                            contextProvider, wrappedProvider, executorProvider, resourcesFactory, linkedFactory, 2));
                    // A target that is already set here means the wrapper was bound twice, which
                    // is refused with IllegalStateException.
                    if (adapterWrapper.target != null) {
                        throw new IllegalStateException();
                    }
                    adapterWrapper.target = formProvider;
                    ConsentForm form = (ConsentForm) adapterWrapper.create();
                    // The form is marked preloaded before it is handed to the form loader on the
                    // main thread.
                    form.preloaded = true;
                    MainThread.handler.post(new DispatchRunnable(formLoader, 28, form));
                }
                return;
        }
    }
}
