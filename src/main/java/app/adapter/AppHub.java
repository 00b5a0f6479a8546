/*
 * Keeps one process-wide holder around a Context, set by create and read through getInstance, and
 * uses that context for three jobs. buildComponent assembles a NotFoundException component whose
 * providers share one ContextHolder and one TaggedDispatcher. showToast shows a short toast,
 * styled from the current theme when the toast-theme preference is on. initializeAds fills the
 * shared FlagStore returned by zzbe.zzc under its lock, reading package metadata and several
 * shared preferences files. It opens the store's initCondition when it finishes, blocks on a crash
 * limit or throws, so threads waiting on the store are released.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.d4_2;

import ads.mediation.bridge.AdapterWrapper;
import ads.CrashLimits;
import ads.mediation.bridge.FeatureFlags;
import ads.FlagDefinitions;
import ads.FlagRegistry;
import ads.FlagSources;
import ads.FlagStore;
import ads.PreferenceFlagSource;

import app.billing.TaggedHandler;

import card.CardContainer;

import ui.ColorMath;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.play_billing.v1_2;
import com.google.android.material.shape.f;
import com.calranix.theme.R;

import component.NotFoundException;
import component.RootSource;

import config.ToastConfig;

import app.dispatch.TaggedDispatcher;

import holder.ContextHolder;

import provider.InstanceProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.preferences.AppPreferences;

import remote.RemoteContext;

import consent.CachedProvider;

import source.ContextSource;

import theme.ThemeManager;

import tint.TintHelper;

import toast.ToastWrapper;

import tracking.TrackerSet;

import work.DispatcherBinding;
import work.HandlerBinding;
import app.work.TypefaceMetadata;

import wrap.ContextWrappers;

/** Holds the application context and offers app-wide helpers. */
public final class AppHub {

    /**
     * Set by create only while it is still null, so the first context passed in stays for the life
     * of the process.
     */
    public static AppHub instance;
    /**
     * Read by every instance method; the no-argument constructor leaves it null, and
     * buildComponent then throws IllegalStateException.
     */
    public Context context;

    public AppHub() {
    }

    public AppHub(Context context) {
        this.context = context;
    }

    /**
     * Throws until create has been called once.
     */
    public static synchronized AppHub getInstance() {
        if (instance == null) {
            throw new IllegalStateException(AppHub.class.getSimpleName() +
                    " is not initialized, call initializeInstance(...) method first.");
        }

        return instance;
    }

    /**
     * Shares the class lock with getInstance, so the first non-null context wins and a later call
     * with another context is ignored. A null context throws NullPointerException even when an
     * instance already exists.
     */
    public static synchronized void create(Context context) {
        if (context == null) {
            throw new NullPointerException("Context should not be null.");
        }

        if (instance == null) {
            instance = new AppHub(context);
        }
    }

    /** Wires the providers of a new component around the stored context. */
    public NotFoundException buildComponent() {
        // Checked before any provider is built, so a component is never returned half wired.
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        NotFoundException component = new NotFoundException();
        component.rootProvider = CachedProvider.of(RootSource.DEFAULT);
        ContextHolder contextHolder = new ContextHolder(context);
        component.contextHolder = contextHolder;
        // The handler and the HandlerBinding take the same contextHolder that is stored on the
        // component.
        TaggedHandler handler = new TaggedHandler(4, contextHolder);
        component.handlerBindingProvider = CachedProvider.of(new HandlerBinding(contextHolder, handler, 9, false));
        // Stored on the component before the DispatcherBinding is built, because that binding
        // takes the dispatcher together with the context-source provider.
        component.dispatcher = new TaggedDispatcher(1, component.contextHolder);
        InstanceProvider contextSourceProvider = CachedProvider.of(new ContextSource(0, component.contextHolder));
        InstanceProvider dispatcherBindingProvider = CachedProvider.of(
                new DispatcherBinding(component.dispatcher, 1, contextSourceProvider));
        component.dispatcherBindingProvider = dispatcherBindingProvider;
        f shape = new f();
        // One AdapterWrapper and one dispatcherBindingProvider are handed to the TrackerSet, the
        // d4_2 binding and the metadata, so all three hold the same provider objects.
        AdapterWrapper adapter = new AdapterWrapper(component.contextHolder, dispatcherBindingProvider,
                shape, 11, false);
        InstanceProvider rootProvider = component.rootProvider;
        InstanceProvider handlerBindingProvider = component.handlerBindingProvider;
        TrackerSet trackers = new TrackerSet(rootProvider, handlerBindingProvider, adapter,
                dispatcherBindingProvider, dispatcherBindingProvider);
        d4_2 widgetBinding = new d4_2(component.contextHolder, handlerBindingProvider,
                dispatcherBindingProvider, adapter, rootProvider, dispatcherBindingProvider,
                dispatcherBindingProvider);
        // Its fields are filled from the same root provider, dispatcher-binding provider and
        // adapter used above.
        TypefaceMetadata metadata = new TypefaceMetadata();
        metadata.database = rootProvider;
        metadata.handler = dispatcherBindingProvider;
        metadata.pending = adapter;
        metadata.queued = dispatcherBindingProvider;
        // Built last because DispatchAdapter takes the trackers, widget binding and metadata
        // assembled above.
        component.dispatchAdapterProvider = CachedProvider.of(
                new DispatchAdapter(trackers, widgetBinding, metadata, 22, false));
        return component;
    }

    /**
     * Takes the themed path only when pref_settings_toast_theme is true, which is also the result
     * when the preference is unset; otherwise a plain platform toast is shown with the stored
     * context.
     */
    public void showToast(String text, Drawable icon) {
        Context context = this.context;
        DispatchAdapter.getInstance();

        if (AppPreferences.getInstance().getBoolean(null, "pref_settings_toast_theme", true)) {
            int tintColor = ThemeManager.getInstance().getTheme(true).getTintAccentColor();
            int backgroundColor = ThemeManager.getInstance().getTheme(true).getAccentColor();
            // A value of -1 in either ToastConfig field keeps the layout's own size, as the checks
            // further down show.
            int iconSize = ToastConfig.iconSize;
            int textSizeUnit = ToastConfig.textSize;

            // A finishing Activity is swapped for the ThemeManager's context source, so the toast
            // does not rely on an Activity that is going away.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    context = ThemeManager.getInstance().contextSource.getContext();
                }
            }

            Toast toast;

            // When v1_2.G() is true the custom layout is skipped and a plain text toast is built
            // instead.
            if (v1_2.G()) {
                toast = Toast.makeText(context, (CharSequence) text, Toast.LENGTH_SHORT);
            } else {
                // Both colors pass through ColorMath.adjust first, so the contrast step compares
                // the adjusted tint with the adjusted background.
                tintColor = ColorMath.adjust(tintColor);
                backgroundColor = ColorMath.adjust(backgroundColor);
                if (ThemeManager.getInstance().getTheme(true).isBackgroundAware()) {
                    tintColor = TintHelper.adjustForBackground(tintColor, backgroundColor);
                }

                // ToastWrapper wraps a new blank Toast; the custom view is attached through
                // setView below.
                toast = new ToastWrapper(context, new Toast(context));

                // Inflated against a throwaway LinearLayout with attachToRoot false, so layout
                // params are resolved without the view being added to that parent.
                View toastView = LayoutInflater.from(context).inflate(R.layout.ads_toast,
                        new LinearLayout(context), false);
                ImageView imageView = toastView.findViewById(R.id.ads_toast_icon);
                TextView textView = toastView.findViewById(R.id.ads_toast_text);

                // With no icon the ImageView is set to GONE so it takes no space. With an icon and
                // a size, width and height both take it: iconSize 48 gives a 48 by 48 pixel box.
                if (icon != null) {
                    if (iconSize != -1) {
                        imageView.getLayoutParams().width = iconSize;
                        imageView.getLayoutParams().height = iconSize;
                        imageView.requestLayout();
                    }
                    imageView.setColorFilter(tintColor);
                    imageView.setImageDrawable(icon);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                if (textSizeUnit != -1) {
                    // Applied in sp, so a value of 14 scales with the user's font size setting.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeUnit);
                }
                textView.setTextColor(tintColor);
                textView.setText(text);

                ViewGroup toastParent = toastView.findViewById(R.id.ads_toast_card);
                // The card and the root view both get alpha 0.94, and view alpha compounds, so the
                // card draws at about 0.94 × 0.94 ≈ 0.88 opacity.
                toastParent.setAlpha(0.94f);
                // Corner-overlap prevention is turned off only for a CardContainer; any other
                // ViewGroup just gets the background color.
                if (toastParent instanceof CardContainer) {
                    ((CardContainer) toastParent).setPreventCornerOverlap(false);
                }
                TintHelper.applyBackground(backgroundColor, toastParent);

                toastView.setAlpha(0.94f);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(toastView);
            }

            toast.show();

        } else {
            Toast.makeText(context, (CharSequence) text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Initializes the shared ad flag store once and loads its flag configuration. */
    public Object initializeAds() {
        FlagRegistry registry = FlagDefinitions.registry;
        // Double-checked: initialized is tested before taking ads.lock and again inside it, so
        // only the first caller does the work and later callers return null at once.
        FlagStore ads = zzbe.zzc();
        Context context = this.context;
        if (!ads.initialized) {
            synchronized (ads.lock) {
                if (ads.initialized) {
                    return null;
                }
                // Stays true until one of the exits below clears it.
                ads.initializing = true;
                // True only when this app is itself the com.google.android.gms package; that
                // exempts it from both crash-count checks below.
                ads.isGmsPackage = TextUtils.equals(context.getPackageName(), "com.google.android.gms");
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                ads.context = context;
                // Flag 128 is PackageManager.GET_META_DATA; a NameNotFoundException or
                // NullPointerException here leaves ads.metaData unchanged.
                try {
                    AppHub wrapper = ContextWrappers.wrap(context);
                    String packageName = ads.context.getPackageName();
                    ads.metaData = wrapper.context.getPackageManager()
                            .getApplicationInfo(packageName, 128).metaData;
                } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {
                }
                try {
                    Context context2 = ads.context;
                    AtomicBoolean atomicBoolean = RemoteContext.loaded;
                    Context context3 = null;
                    try {
                        // The com.google.android.gms package context is preferred for the first
                        // flag preferences; when it cannot be created, the app's application
                        // context is used instead.
                        context3 = context2
                                .createPackageContext("com.google.android.gms",
                                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);

                    } catch (PackageManager.NameNotFoundException ignored) {

                    }
                    // When the package context is missing and context2 was already null, context2
                    // stays null and no flag preferences are read in this step.
                    if (context3 != null || context2 == null) {
                        context2 = context3;
                    } else {
                        Context appContext = context2.getApplicationContext();
                        if (appContext != null) {
                            context2 = appContext;
                        }
                    }
                    SharedPreferences sharedPreferences = null;
                    if (context2 != null) {
                        zzbe.zzb();
                        try {
                            sharedPreferences = context2
                                    .getSharedPreferences("google_ads_flags", 0);
                        } catch (IllegalStateException e) {
                            zzo.zzk("", e);
                        }

                    }
                    // The PreferenceFlagSource is installed in FlagSources.current before any
                    // CrashLimits or FeatureFlags value is read below.
                    if (sharedPreferences != null) {
                        PreferenceFlagSource flagSource = new PreferenceFlagSource(sharedPreferences);
                        FlagSources.current.set(flagSource);
                    }
                    // Runs only when the limit is above zero. A stored count at or above it marks
                    // the store blocked and initialized, releases waiters and returns, so later
                    // calls skip the work. For example, limit 3 with crash_without_write 3 blocks,
                    // and 2 continues.
                    if (!ads.isGmsPackage
                            && ((Long) CrashLimits.crashWithoutWriteLimit.d()).longValue() > 0) {
                        int crashCount = 0;
                        SharedPreferences preferences = ads
                                .context.getSharedPreferences("admob", 0);
                        try {
                            if (preferences != null) {
                                // A stored value that is not an int raises ClassCastException and
                                // counts as 0.
                                crashCount = preferences.getInt("crash_without_write", 0);
                            }

                        } catch (ClassCastException ignored) {

                        }
                        if (crashCount >= ((Long) CrashLimits.crashWithoutWriteLimit.d())) {
                            ads.blocked = true;
                            ads.initialized = true;
                            ads.initializing = false;
                            ads.initCondition.open();
                            return null;
                        }
                    }
                    // Same check as above, using init_without_write and its own limit.
                    if (!ads.isGmsPackage
                            && ((Long) CrashLimits.initWithoutWriteLimit.d()).longValue() > 0) {
                        int initCount = 0;
                        SharedPreferences preferences2 = ads
                                .context.getSharedPreferences("admob", 0);
                        try {
                            if (preferences2 != null) {
                                initCount = preferences2.getInt("init_without_write", 0);
                            }

                        } catch (ClassCastException ignored) {

                        }
                        if (initCount >= ((Long) CrashLimits.initWithoutWriteLimit.d())) {
                            ads.blocked = true;
                            ads.initialized = true;
                            ads.initializing = false;
                            ads.initCondition.open();
                            return null;
                        }
                    }
                    // context2 becomes the app's own context when readLocalFlags is set, or when
                    // readLocalFlagsCld is set and app_settings_json in the admob preferences has
                    // local_flags_enabled true. Otherwise it keeps the context chosen above.
                    Context context4 = ads.context;
                    if (((Boolean) FeatureFlags.readLocalFlags.d()).booleanValue()) {
                        context2 = context4;
                    } else if (((Boolean) FeatureFlags.readLocalFlagsCld.d()).booleanValue()) {
                        try {
                            SharedPreferences preferences3 = context4.getSharedPreferences("admob", 0);
                            if (preferences3 != null) {
                                String string = null;
                                // Disk reads and writes are allowed only around the read, and
                                // finally restores the previous policy even if getString throws.
                                StrictMode.ThreadPolicy old = StrictMode.getThreadPolicy();
                                try {
                                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(old)
                                            .permitDiskReads().permitDiskWrites().build());
                                    string = preferences3
                                            .getString("app_settings_json", "{}");
                                } finally {
                                    StrictMode.setThreadPolicy(old);
                                }
                                // The default "{}" gives false; malformed JSON throws
                                // JSONException, which is ignored and leaves context2 as it was.
                                if (new JSONObject(string).optBoolean("local_flags_enabled")) {
                                    context2 = ads.context;
                                }
                            }
                        } catch (JSONException ignored) {

                        }
                    }

                    if (context2 != null) {
                        SharedPreferences sharedPreferences3 = null;
                        zzbe.zzb();
                        try {
                            sharedPreferences3 = context2.getSharedPreferences("google_ads_flags", 0);
                        } catch (IllegalStateException e) {
                            zzo.zzk("", e);
                        }

                        // Assigned even when null, which happens when getSharedPreferences threw
                        // IllegalStateException.
                        ads.preferences = sharedPreferences3;
                        // The store registers itself as a change listener unless
                        // disableSharedPrefListenerFlag is true.
                        if (!((Boolean) FeatureFlags.disableSharedPrefListenerFlag.d()).booleanValue()
                                && sharedPreferences3 != null) {
                            sharedPreferences3.registerOnSharedPreferenceChangeListener(ads);
                        }
                        SharedPreferences sharedPreferences4 = ads.preferences;
                        if (sharedPreferences4 != null) {
                            try {
                                String string2 = null;
                                StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
                                try {
                                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy)
                                            .permitDiskReads()
                                            .permitDiskWrites().build());
                                    // An absent key yields an empty configuration object;
                                    // malformed JSON throws before the assignment and leaves the
                                    // previous configuration.
                                    string2 = sharedPreferences4.getString("flag_configuration", "{}");
                                } finally {
                                    StrictMode.setThreadPolicy(oldPolicy);
                                }
                                ads.configuration = new JSONObject(string2);

                            } catch (JSONException ignored) {
                            }
                        }
                        // Set only when a preferences context was found; when context2 is null,
                        // waiters are still released below but initialized stays false.
                        ads.initialized = true;
                    }
                    ads.initializing = false;
                    ads.initCondition.open();

                } catch (Throwable th) {
                    // Clears initializing and releases waiters before rethrowing, so threads
                    // blocked on initCondition are not left waiting.
                    ads.initializing = false;
                    ads.initCondition.open();
                    throw th;
                }
            }
        }
        // Every path returns null, so callers cannot tell from the result whether initialization
        // ran, was skipped or was blocked.
        return null;
    }
}
