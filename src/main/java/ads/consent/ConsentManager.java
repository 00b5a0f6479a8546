/*
 * Holds a single process-wide manager that lets ad callbacks initialize Mobile Ads only once the
 * stored consent status allows it. requestConsentUpdate queues the callback and fetches consent
 * info when none exists yet. Otherwise it reads the stored status and calls initializeMobileAds,
 * which posts the callback's task to the main-thread handler. requestConsentInfoUpdate and
 * showConsentForm hand a ConsentRequestListener to asynchronous work; that listener writes
 * consentForm back and may drain pendingCallbacks through flushPendingCallbacks.
 * initializeInstance must run before getInstance.
 */
package ads.consent;

import app.dispatch.DispatchRunnable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.b0_2;

import app.ui.listener.TaskRunnable;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;

import formlisteners.FormResultListener;

import app.preferences.AppPreferences;

import adevents.AdScreen;

import executors.TaskExecutor;

import components.IndexedProvider;

import colorpicker.AdapterWrapper;

import factories.InstanceProvider;

import provider.LinkedFactory;

import consentsdk.ConsentComponent;
import consent.ConsentForm;
import consentsdk.ConsentInfo;
import consentsdk.ConsentStorage;
import consentsdk.ConsentUpdateTask;
import consent.FormLoader;
import consentsdk.FormConfig;
import consent.FormResources;
import consentsdk.FormLoadError;
import consent.CachedProvider;

public final class ConsentManager {
  /**
   * Set once by initializeInstance; getInstance throws while it is still null.
   */
  public static ConsentManager instance;
  /**
   * Bound to the main looper, so every runnable posted here runs on the UI thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public ConsentForm consentForm;
  /**
   * Checked together with consentForm in requestConsentUpdate, and cleared by ShowFormTask just
   * before it shows the form.
   */
  public boolean loading;
  public final Context context;
  /**
   * Set by MobileAdsInitListener when initialization completes; until then, each
   * initializeMobileAds call invokes MobileAds.initialize again.
   */
  public boolean initialized;
  /**
   * Stays null until requestConsentInfoUpdate pulls it from the component's provider; while it is
   * null, requestConsentUpdate queues callers instead of initializing.
   */
  public ConsentInfo consentInfo;
  /**
   * Created lazily; as a HashSet it stores a callback added twice only once, and
   * flushPendingCallbacks empties it.
   */
  public HashSet pendingCallbacks;

  public ConsentManager(Context context) {
    this.context = context;
  }

  /**
   * Reads a counter from the "dynamic_ads" preferences, returning 0 when the key is absent.
   */
  public static long getAdaEventCount() {
    return AppPreferences.getInstance().getSharedPreferences("dynamic_ads")
        .getLong("ada_key_event_count", 0);
  }

  public static synchronized ConsentManager getInstance() {
    ConsentManager manager;
    synchronized (ConsentManager.class) {
      manager = instance;
      if (manager == null) {
        throw new IllegalStateException(
          ConsentManager.class.getSimpleName() + " is not initialized, call initializeInstance(...) method first.");
      }
    }
    return manager;
  }

  /**
   * Only the first call creates the instance, and later calls with another context are ignored. An
   * Activity is swapped for its application context before it is stored in the long-lived
   * singleton.
   */
  public static synchronized void initializeInstance(Context context) {
    synchronized (ConsentManager.class) {
      if (context == null) {
        throw new NullPointerException("Context should not be null.");
      }
      if (instance == null) {
        instance = new ConsentManager((context instanceof Application) ? context : context.getApplicationContext());
      }
    }
  }

  /**
   * These three helpers forward one lifecycle event to the callback and do nothing for a null
   * callback.
   */
  public static void notifyDestroy(AdLifecycleCallback callback) {
    if (callback != null) {
      callback.onDestroy();
    }
  }

  public static void notifyPause(AdLifecycleCallback callback) {
    if (callback != null) {
      callback.onPause();
    }
  }

  public static void notifyResume(AdLifecycleCallback callback) {
    if (callback != null) {
      callback.onResume();
    }
  }

  public final void requestConsentUpdate(
          BaseAdManager callback, AdScreen activity) {
    int consentStatus = 0;
    if (consentInfo != null) {
      // A loaded form with the loading flag set causes a dispatch for this activity to be posted
      // to the main thread, and the status checks below still run.
      if (consentForm != null && loading) {
        handler.post(new DispatchRunnable(this, activity, 26, false));
      }
      // When the status is 2 (required), nothing more happens. Otherwise a misconfigured publisher
      // goes straight to initialization, and everyone else needs a status of 1 or 3. The status
      // counts as 0 until the info is marked ready, so for example ready with status 3
      // initializes, while not-ready returns.
      if (!isConsentRequired()) {
        ConsentInfo currentInfo = this.consentInfo;
        if (currentInfo != null) {
          ConsentStorage storage = currentInfo.storage;
          // A misconfigured publisher skips the consent status check.
          if (!storage.preferences.getBoolean("is_pub_misconfigured", false)) {
            boolean ready;
            synchronized (currentInfo.lock) {
              ready = currentInfo.ready;
            }
            if (ready) {
              consentStatus = storage.preferences.getInt("consent_status", 0);
            }
            if (consentStatus != 1 && consentStatus != 3) {
              return;
            }
          }
          initializeMobileAds(callback);
        }
      }
    } else {
      // With no consent info yet, the callback waits in the set until a loaded form leads to
      // flushPendingCallbacks.
      if (pendingCallbacks == null) {
        pendingCallbacks = new HashSet();
      }
      pendingCallbacks.add(callback);
      requestConsentInfoUpdate(activity, false);
    }
  }

  /**
   * True only when the info exists, is marked ready, and the stored status is 2; every other case
   * counts as status 0.
   */
  public final boolean isConsentRequired() {
    ConsentInfo consentInfo = this.consentInfo;
    int consentStatus;
    if (consentInfo != null) {
      boolean ready;
      // The same lock guards the write to ready in requestConsentInfoUpdate.
      synchronized (consentInfo.lock) {
        ready = consentInfo.ready;
      }
      if (ready) {
        consentStatus = consentInfo.storage.preferences.getInt("consent_status", 0);
      } else {
        consentStatus = 0;
      }
    } else {
      consentStatus = 0;
    }
    return consentStatus == 2;
  }

  /**
   * Does nothing for a null host. It throws off the main thread, but only after the listeners and
   * the form loader have been created. forceShow is carried into the listener and decides whether
   * the form is shown even when consent isn't required.
   */
  public final void showConsentForm(AdScreen host, boolean forceShow) {
    if (host == null) {
      return;
    }
    ConsentRequestListener consentRequestListener = new ConsentRequestListener(
      this, forceShow, host
    );
    FormResultListener formResultListener = new FormResultListener(
      17);
    FormLoader formComponent = (FormLoader) ((CachedProvider) ConsentComponent.getInstance(context).formComponentProvider).get();
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Method must be call on main thread.");
    }
    FormResources formFactory = (FormResources) formComponent.resources.get();
    // Without a form factory, error code 3 is logged and no form is loaded.
    if (formFactory == null) {
      new FormLoadError(
        "No available form can be built.", 3
      ).log();
      return;
    }
    // Wire the form loader's providers around the available form factory, then load the form.
    IndexedProvider componentHolder = (IndexedProvider) formComponent.componentProvider.get();
    ConsentComponent component = (ConsentComponent) componentHolder.dependency;
    InstanceProvider appInstance = (InstanceProvider) component.applicationInstance;
    CachedProvider wrappedAppProvider = CachedProvider.of(new IndexedProvider(15, appInstance));
    InstanceProvider formFactoryInstance = new InstanceProvider(formFactory);
    AdapterWrapper delegateProvider = new AdapterWrapper();
    InstanceProvider applicationInstance = (InstanceProvider) component.applicationInstance;
    CachedProvider webViewProvider = (CachedProvider) component.webViewProvider;
    FormConfig formConfig = (FormConfig) component.formConfig;
    CachedProvider handlerProvider = (CachedProvider) component.handlerProvider;
    b0_2 formLoader = new b0_2(applicationInstance, wrappedAppProvider, webViewProvider, formConfig, delegateProvider, handlerProvider, 3);
    LinkedFactory providerChain = new LinkedFactory(wrappedAppProvider, formLoader, 13, false);
    CachedProvider executorProvider = (CachedProvider) component.executorProvider;
    CachedProvider formProvider = CachedProvider.of(new b0_2(applicationInstance, executorProvider, wrappedAppProvider, handlerProvider, formFactoryInstance, providerChain, 2));
    // The two b0_2 providers above were given delegateProvider before its target existed. Setting
    // the target to formProvider closes that cycle, and the guard makes sure the target is
    // assigned only once.
    if (delegateProvider.target != null) {
      throw new IllegalStateException();
    }
    // create() resolves the cycle into a ConsentForm, which then loads and reports to the
    // listener.
    delegateProvider.target = formProvider;
    ((ConsentForm) delegateProvider.create()).load(consentRequestListener, formResultListener);
  }

  /**
   * consentInfo is overwritten from the provider on every call, even when the method then returns
   * because the info is null or the screen isn't an Activity.
   */
  public final void requestConsentInfoUpdate(AdScreen activity, boolean forceShow) {
    ConsentComponent component = ConsentComponent.getInstance(context);
    CachedProvider provider = (CachedProvider) component.consentInfoProvider;
    consentInfo = (ConsentInfo) provider.get();
    if (consentInfo == null || !(activity instanceof Activity)) {
      return;
    }
    Activity hostActivity = (Activity) activity;
    // The flag a is set on a builder object and copied into the params object that the update task
    // receives.
    com.google.android.gms.internal.play_billing.a_2 paramsBuilder = new com.google.android.gms.internal.play_billing.a_2();
    paramsBuilder.a = true;
    com.google.android.gms.internal.play_billing.a_2 params = new com.google.android.gms.internal.play_billing.a_2();
    params.a = paramsBuilder.a;
    ConsentRequestListener consentRequestListener = new ConsentRequestListener(this, activity, forceShow);
    com.google.android.material.shape.f failureListener = new com.google.android.material.shape.f();
    ConsentInfo consentInformation = consentInfo;
    // ready is set before the task is queued, so isConsentRequired starts reading the stored
    // status from this point on.
    synchronized (consentInformation.lock) {
      consentInformation.ready = true;
    }
    TaskExecutor taskExecutor = consentInformation.taskExecutor;
    // The update task runs on the consent info's own executor, not on the calling thread.
    ConsentUpdateTask updateTask = new ConsentUpdateTask(taskExecutor, hostActivity, params, consentRequestListener, failureListener);
    ((Executor) taskExecutor.executor).execute(updateTask);
  }

  /**
   * Does nothing for a null callback. The request configuration is reapplied on every call, and
   * any exception from MobileAds is swallowed so the callback's task is still posted.
   */
  public final void initializeMobileAds(
          AdLifecycleCallback callback) {
    if (callback == null) {
      return;
    }
    try {
      if (!initialized) {
        MobileAds.initialize(context, new MobileAdsInitListener(this));
      }
      // The configuration tags requests as child-directed and under the age of consent, and caps
      // content at rating "G".
      RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
        .setTagForChildDirectedTreatment(1)
        .setTagForUnderAgeOfConsent(1)
        .setMaxAdContentRating("G").build();
      MobileAds.setRequestConfiguration(requestConfiguration);
    } catch (Exception ignored) {
    }

    TaskRunnable task = new TaskRunnable(
        this, 29, callback);
    handler.post(task);
  }

  /**
   * Each callback is removed through the iterator before it is initialized, which avoids a
   * concurrent modification and leaves the set empty afterwards.
   */
  public final void flushPendingCallbacks() {
    HashSet pendingCallbacks = this.pendingCallbacks;
    if (pendingCallbacks != null) {
      Iterator iterator = pendingCallbacks.iterator();
      while (iterator.hasNext()) {
        AdLifecycleCallback callback = (AdLifecycleCallback) iterator.next();
        iterator.remove();
        initializeMobileAds(callback);
      }
    }
  }
}
