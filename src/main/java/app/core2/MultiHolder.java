/*
 * Acts as one adapter type whose role depends on the constructor that built it. It forwards
 * custom-event banner callbacks to a mediation listener, builds a consent request from app, device
 * and screen data, wraps an SQLite driver so each open is serialized and the first connection is
 * configured, guards a StartStopTokens store with a private lock, sizes an extended floating
 * action button, checks and requests ordinary and special permissions, and collects key=value
 * entries for toString. The owner and delegate fields carry the collaborators, and each method
 * casts them to the type its role expects, so a method called on a holder built for another role
 * fails with ClassCastException. toString branches on kind, and the static instance must be
 * assigned before getInstance is called.
 */
package app.core2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.PlatformApi29;
import androidx.room.FirstOpenConnectionManager;
import androidx.room.RoomDatabase;
import androidx.room.StartStopTokens;
import androidx.transition.k0_2;

import app.util.AppUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.android.dynamic.support.permission.activity.DynamicPermissionsActivity;
import com.calranix.android.dynamic.support.widget.DynamicExtendedFloatingActionButton;

import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;



import app.work.FileLockHolder;
import app.work.TypefaceMetadata;
import app.work.WorkGenerationalId;

import app.billing.TaggedHandler;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;

import query.ValueWriter;
import query.Writer;

import ads.mediation.bridge.AdapterWrapper;

import app.theme.export.ThemeUtils;

import widget.SizeStrategy;

import check.Checks;

import consent.ConsentEnvironment;
import consent.ConsentException;
import consent.ConsentFeature;
import consent.ConsentRequest;
import consent.CutoutRect;
import consent.DebugParams;

import db.DatabaseLock;

import tokens.WorkToken;

import logging.LogSource;

import callbacks.Callbacks;

/**
 * Multi-purpose holder whose role is selected by {@link #kind}; the meaning of
 * {@link #owner} and {@link #delegate} depends on that role.
 */
public final class MultiHolder implements SQLiteDriver, CustomEventBannerListener, Callbacks, Writer, SizeStrategy {
    /**
     * Shared instance read by getInstance; it is a public field and must be assigned from outside
     * before first use.
     */
    public static MultiHolder instance;
    public Object delegate;
    public Object owner;
    /**
     * Role tag: the dedicated constructors use 2 (driver wrapper), 3 (token store), 6 (entry
     * list), 9 (name) and 10 (map in owner); the generic constructors take any value from the
     * caller.
     */
    public final int kind;

    /**
     * Leaves owner and delegate null, so they must be assigned before any method that dereferences
     * them runs.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
    }

    /**
     * The boolean is ignored; note the argument order is owner then delegate, the reverse of the
     * (delegate, kind, owner) constructor.
     */
    public MultiHolder(Object owner, Object delegate, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Synchronized on the class so readers see the latest assignment; with no instance it throws,
     * and the message reads "MultiHolder is not initialized, call initializeInstance(...) method
     * first."
     */
    public static synchronized MultiHolder getInstance() {
        MultiHolder current = instance;
        if (current == null) {
            String className = MultiHolder.class.getSimpleName();
            throw new IllegalStateException(className.concat(" is not initialized, call initializeInstance(...) method first."));
        } else {
            return current;
        }
    }

    @Override
    public void onAdClicked() {
        // Each banner callback logs one line and then forwards the event to the
        // MediationBannerListener in owner, passing the CustomEventAdapter in delegate as the
        // source.
        zzo.zze("Custom event adapter called onAdClicked.");
        ((MediationBannerListener) owner).onAdClicked((CustomEventAdapter) delegate);
    }

    @Override
    public void onAdClosed() {
        zzo.zze("Custom event adapter called onAdClosed.");
        ((MediationBannerListener) owner).onAdClosed((CustomEventAdapter) delegate);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        zzo.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) owner).onAdFailedToLoad((CustomEventAdapter) delegate, errorCode);
    }

    /**
     * Same forwarding as the int overload, but it carries an AdError object instead of a numeric
     * code.
     */
    @Override
    public void onAdFailedToLoad(AdError error) {
        zzo.zze("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener) owner).onAdFailedToLoad((CustomEventAdapter) delegate, error);
    }

    @Override
    public void onAdLeftApplication() {
        zzo.zze("Custom event adapter called onAdLeftApplication.");
        ((MediationBannerListener) owner).onAdLeftApplication((CustomEventAdapter) delegate);
    }

    @Override
    public void onAdLoaded(View view) {
        zzo.zze("Custom event adapter called onAdLoaded.");
        CustomEventAdapter adapter = (CustomEventAdapter) delegate;
        // The loaded view is stored on the adapter before the listener is told, so it is already
        // in place when the listener's onAdLoaded runs.
        adapter.a = view;
        ((MediationBannerListener) owner).onAdLoaded(adapter);
    }

    @Override
    public void onAdOpened() {
        zzo.zze("Custom event adapter called onAdOpened.");
        ((MediationBannerListener) owner).onAdOpened((CustomEventAdapter) delegate);
    }

    /**
     * Used by kind 6: string concatenation turns the value into text, so null becomes "null";
     * addEntry("id", 7) stores "id=7", and toString later joins the stored entries.
     */
    public void addEntry(String key, Object value) {
        String entry = key + "=" + value;
        ArrayList<String> entries = ((ArrayList<String>) this.delegate);
        entries.add(entry);
    }

    /**
     * delegate must be the Application and owner the DebugParams; the method gathers app ID,
     * locale, device, screen and package data into a new ConsentRequest, and any failure, checked
     * or not, leaves through rethrowUnchecked unchanged.
     */
    public ConsentRequest buildConsentRequest(Activity activity, com.google.android.gms.internal.play_billing.a_2 parameters) {
        try {
            Context context = (Application) delegate;
            ArrayList testDevices = new ArrayList();
            Context applicationContext = context.getApplicationContext();
            // In debug mode the request later gets the PREVIEWING_DEBUG_MESSAGES feature;
            // otherwise its feature list stays empty.
            boolean debug = ConsentEnvironment.isTestEnvironment()
                    || testDevices.contains(ConsentEnvironment.getDeviceId(applicationContext));
            ConsentRequest request = new ConsentRequest();
            request.debugSettings = Collections.EMPTY_MAP;
            request.features = Collections.EMPTY_LIST;

            String appId;
            if (!TextUtils.isEmpty(null)) {
                appId = null;
            } else {
                BaseBundle metaData = null;
                try {
                    // 128 is PackageManager.GET_META_DATA, without which metaData is not filled; a
                    // lookup failure is swallowed and leaves metaData null, which ends in the
                    // ConsentException below.
                    metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (metaData != null) {
                    appId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                } else {
                    appId = null;
                }

                // A missing or empty ID throws ConsentException with code 3; the outer catch
                // passes it on as is.
                if (TextUtils.isEmpty(appId)) {
                    throw new ConsentException("The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">",
                            3);
                }
            }

            request.appId = appId;
            List features;
            if (!debug) {
                features = Collections.EMPTY_LIST;
            } else {
                ArrayList debugFeatures = new ArrayList();
                features = debugFeatures;
                debugFeatures.add(ConsentFeature.PREVIEWING_DEBUG_MESSAGES);
            }

            request.features = features;
            // Replaces the empty default map with the settings held by owner.
            request.debugSettings = ((DebugParams) owner).toMap();
            request.parameter = parameters.a;
            request.languageTag = Locale.getDefault().toLanguageTag();
            k0_2 deviceInfo = new k0_2();
            deviceInfo.a = 1;
            int sdkInt = Build.VERSION.SDK_INT;
            deviceInfo.c = sdkInt;
            deviceInfo.b = Build.MODEL;
            deviceInfo.a = 2;
            request.deviceInfo = deviceInfo;
            // Screen size is reported in dp from the current configuration, with density taken
            // from the display metrics.
            Configuration configuration = context.getResources().getConfiguration();
            context.getResources().getConfiguration();
            TypefaceMetadata screenInfo = new TypefaceMetadata();
            List cutoutRects = Collections.EMPTY_LIST;
            screenInfo.queued = cutoutRects;
            screenInfo.database = configuration.screenWidthDp;
            screenInfo.pending = configuration.screenHeightDp;
            screenInfo.handler = (double) context.getResources().getDisplayMetrics().density;
            // DisplayCutout exists from API 28; each step of the activity, window, decor view and
            // insets chain may be null, and any null leaves the cutout list empty.
            if (sdkInt >= 28) {
                Window window;
                if (activity == null) {
                    window = null;
                } else {
                    window = activity.getWindow();
                }

                View decorView;
                if (window == null) {
                    decorView = null;
                } else {
                    decorView = window.getDecorView();
                }

                WindowInsets insets;
                if (decorView == null) {
                    insets = null;
                } else {
                    insets = decorView.getRootWindowInsets();
                }

                DisplayCutout cutout;
                if (insets == null) {
                    cutout = null;
                } else {
                    cutout = insets.getDisplayCutout();
                }

                if (cutout != null) {
                    Checks.checkNotNull(cutout);
                    ArrayList rects = new ArrayList();
                    cutoutRects = rects;
                    // Null rects are skipped; each other rect is copied field by field into a
                    // CutoutRect.
                    for (Rect rect : cutout.getBoundingRects()) {
                        if (rect != null) {
                            CutoutRect cutoutRect = new CutoutRect();
                            cutoutRect.left = rect.left;
                            cutoutRect.right = rect.right;
                            cutoutRect.top = rect.top;
                            cutoutRect.bottom = rect.bottom;
                            rects.add(cutoutRect);
                        }
                    }
                }
            }

            // Assigned again because cutoutRects may have been replaced by the list built above.
            screenInfo.queued = cutoutRects;
            request.screenInfo = screenInfo;

            // If the package lookup fails, packageInfo stays null and the version field is simply
            // not set.
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            AdapterWrapper appInfo = new AdapterWrapper();
            appInfo.source = context.getPackageName();
            CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            appInfo.state = label != null ? label.toString() : null;
            if (packageInfo != null) {
                // API 28 and up use the long version code, earlier ones the int versionCode; for
                // example 42 becomes the string "42".
                appInfo.delegate = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            }

            request.appInfo = appInfo;
            request.extras = new com.google.android.material.shape.f();
            return request;
        } catch (Throwable thrown) {
            // The original throwable is rethrown without wrapping, so callers see the same
            // exception type.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * True when the token store's map has a key for id; the answer can be stale as soon as the
     * lock is released.
     */
    public boolean containsId(WorkGenerationalId id) {
        boolean contains;
        // Every access to the StartStopTokens delegate is guarded by the owner monitor. The kind 3
        // constructor creates a private lock object for this.
        synchronized (owner) {
            contains = ((StartStopTokens) delegate).tokens.containsKey(id);
        }
        return contains;
    }

    @Override
    public void bind(ValueWriter writer) {
        // owner must hold the argument array for this role; it is handed with the writer to
        // ThemeUtils.bindArgs.
        ThemeUtils.bindArgs(writer, (Object[]) owner);
    }

    /**
     * owner is the button and delegate the handler whose target is measured. A layoutHeight of -1
     * (MATCH_PARENT) yields the parent's height minus its vertical padding and the button's
     * vertical margins, unless the parent wraps content or is not a View; 0 and -2 (WRAP_CONTENT)
     * fall back to the target's measured height; any other value is returned as is.
     */
    @Override
    public int computeHeight() {
        TaggedHandler handler = (TaggedHandler) delegate;
        View target = (DynamicExtendedFloatingActionButton) handler.target;
        DynamicExtendedFloatingActionButton button = (DynamicExtendedFloatingActionButton) owner;
        int height = button.layoutHeight;
        if (height == -1) {
            if (button.getParent() instanceof View) {
                View parent = (View) button.getParent();
                ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
                if (parentParams != null && parentParams.height == -2) {
                    return target.getMeasuredHeight();
                } else {
                    int paddingTop = parent.getPaddingTop();
                    int padding = parent.getPaddingBottom() + paddingTop;
                    int margins = 0;
                    if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                        if (marginParams != null) {
                            margins = marginParams.topMargin + marginParams.bottomMargin;
                        }
                    }

                    // Example: parent 600 high, padding 16 and 16, margins 8 and 8 gives 600 - 16
                    // - 32 = 552.
                    return parent.getHeight() - margins - padding;
                }
            } else {
                return target.getMeasuredHeight();
            }
        } else if (height != 0 && height != -2) {
            return height;
        }
        return target.getMeasuredHeight();
    }

    /**
     * Unlike computeHeight, the button's own width setting is not consulted: it fills the parent
     * minus horizontal padding and margins, or uses the handler's content width when the parent
     * wraps content or is not a View.
     */
    @Override
    public int computeWidth() {
        TaggedHandler handler = (TaggedHandler) delegate;
        View button = (DynamicExtendedFloatingActionButton) owner;
        if (button.getParent() instanceof View) {
            View parent = (View) button.getParent();
            ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
            if (parentParams != null && parentParams.width == -2) {
                return handler.getContentWidth();
            } else {
                int paddingLeft = parent.getPaddingLeft();
                int padding = parent.getPaddingRight() + paddingLeft;
                int margins = 0;
                if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                    if (marginParams != null) {
                        margins = marginParams.leftMargin + marginParams.rightMargin;
                    }
                }

                // Example: parent 400 wide, padding 8 and 8, margins 12 and 12 gives 400 - 24 - 16
                // = 360.
                return parent.getWidth() - margins - padding;
            }
        } else {
            return handler.getContentWidth();
        }
    }

    /**
     * delegate is the Context; the app ops mode for usage stats is looked up for this package's
     * uid, and mode 0 (AppOpsManager.MODE_ALLOWED) means granted. A missing service or any
     * exception yields false.
     */
    public boolean hasUsageStatsPermission() {
        Context context = (Context) delegate;
        try {
            AppOpsManager manager = (AppOpsManager) AppUtils.getSystemServiceCompat(context, AppOpsManager.class);
            if (manager != null) {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                int mode = v1_2.G()
                        ? PlatformApi29.checkUsageStatsOp(manager, info.uid, info.packageName)
                        : manager.checkOpNoThrow("android:get_usage_stats", info.uid, info.packageName);
                if (mode == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int getPaddingEnd() {
        return ((DynamicExtendedFloatingActionButton) owner).extendedPaddingEnd;
    }

    @Override
    public int getPaddingStart() {
        return ((DynamicExtendedFloatingActionButton) owner).extendedPaddingStart;
    }

    /**
     * Returns the URI inside the Intent carried by the ActivityResult in delegate.
     */
    @Override
    public Object getResultData() {
        return ((ActivityResult) delegate).getData().getData();
    }

    /**
     * Width is always MATCH_PARENT (-1); a layoutHeight of 0 becomes WRAP_CONTENT (-2), so 0
     * yields (-1, -2) and 120 yields (-1, 120).
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        int height = ((DynamicExtendedFloatingActionButton) owner).layoutHeight;
        if (height == 0) {
            height = -2;
        }

        return new ViewGroup.LayoutParams(-1, height);
    }

    /**
     * delegate is the Context and owner the optional activity class. Each permission is sorted
     * into a kind of check, and those not granted are collected; the result is true only when none
     * are missing, whether or not a request screen was launched.
     */
    public boolean requestPermissions(boolean requestPermissions, String[] permissions) {
        Context context = (Context) delegate;

        ArrayList missing = new ArrayList();
        for (String permission : permissions) {
            int type;
            switch (permission) {
                case "android.permission.WRITE_SETTINGS":
                    type = 0;
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    type = 1;
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    type = 2;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch (type) {
                case 0:
                    // WRITE_SETTINGS and SYSTEM_ALERT_WINDOW are checked through Settings only
                    // when v1_2.D() is true; otherwise they count as granted.
                    if (v1_2.D() && !Settings.System.canWrite(context)) {
                        missing.add(permission);
                    }
                    break;
                case 1:
                    if (v1_2.D() && !Settings.canDrawOverlays(context)) {
                        missing.add(permission);
                    }
                    break;
                case 2:
                    if (!hasUsageStatsPermission()) {
                        missing.add(permission);
                    }
                    break;
                // Any other permission counts as missing when the compat check returns nonzero or
                // throws.
                default:
                    try {
                        if (AppUtils.checkPermissionCompat(context, permission) != 0) {
                            missing.add(permission);
                        }
                    } catch (Exception e) {
                        missing.add(permission);
                    }
                    break;
            }
        }
        String[] missingPermissions = (String[]) missing.toArray(new String[0]);
        // Example: CAMERA denied and WRITE_SETTINGS granted gives one missing entry, so the screen
        // opens and the method returns false.
        if (requestPermissions && missingPermissions.length != 0) {
            Class<?> activityClass = (Class<?>) owner;
            // A null owner falls back to DynamicPermissionsActivity.
            Intent intent = new Intent(context, activityClass == null ? DynamicPermissionsActivity.class : activityClass);
            intent.setPackage(context.getPackageName());
            intent.setAction("com.calranix.android.dynamic.support.intent.action.PERMISSIONS");
            // The full input array is sent, not just the missing permissions.
            intent.putExtra("com.calranix.android.dynamic.support.intent.extra.PERMISSIONS", permissions);
            // A negative request code means no result is delivered back. Outside an activity,
            // FLAG_ACTIVITY_NEW_TASK is set, which starting from a non-activity context requires.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, -1);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        return missingPermissions.length == 0;
    }

    @Override
    public SQLiteConnection open(String fileName) {
        try {
            Checks.checkParameter("fileName", fileName);
            FirstOpenConnectionManager manager = (FirstOpenConnectionManager) owner;
            // ":memory:" is SQLite's in-memory name and is kept as is; any other name is resolved
            // to an absolute path in the app's database directory.
            if (!fileName.equals(":memory:")) {
                fileName = manager.configuration.context.getDatabasePath(fileName).getAbsolutePath();
                Checks.checkNotNull(fileName);
            }

            // The flag is true only while the manager is neither configured nor configuring and
            // the database is file-backed.
            DatabaseLock databaseLock = new DatabaseLock(fileName, !manager.configured && !manager.configuring && !fileName.equals(":memory:"));
            ReentrantLock lock = databaseLock.lock;
            lock.lock();
            try {
                FileLockHolder fileLock = databaseLock.fileLock;
                if (fileLock != null) {
                    try {
                        // A failure to acquire the file lock becomes an IllegalStateException that
                        // names the file.
                        fileLock.acquire();
                    } catch (Throwable e) {
                        throw new IllegalStateException("Unable to open database '" + fileName
                                + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }

                SQLiteConnection connection;
                try {
                    // manager.configuring is true only while configureFirstConnection runs below, so finding it
                    // set here means openDatabase was re-entered during that setup.
                    if (manager.configuring) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }

                    // Opening through the wrapped driver happens while both locks are held.
                    connection = ((SQLiteDriver) delegate).open(fileName);
                    if (!manager.configured) {
                        try {
                            // The finally block clears the flag even if configuration throws, so a
                            // later open is not reported as recursive.
                            manager.configuring = true;
                            FirstOpenConnectionManager.configureFirstConnection(manager, connection);
                        } finally {
                            manager.configuring = false;
                        }
                    } else {
                        // Connections after the first get synchronous NORMAL under write-ahead
                        // logging and FULL otherwise, then a busy timeout and the onOpen callback.
                        if (manager.configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                            AppUtils.executeSql("PRAGMA synchronous = NORMAL", connection);
                        } else {
                            AppUtils.executeSql("PRAGMA synchronous = FULL", connection);
                        }

                        FirstOpenConnectionManager.setBusyTimeout(connection);
                        manager.openDelegate.onOpen(connection);
                    }
                } finally {
                    // The file lock is released once the connection is set up, whether or not that succeeded
                    if (fileLock != null) {
                        AbstractInterruptibleChannel channel = fileLock.channel;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                // The channel is cleared even if close throws, so the same channel
                                // is never closed twice.
                                fileLock.channel = null;
                            }
                        }
                    }
                }

                return connection;
            } finally {
                // The in-process lock is released last, after the file lock and any error from
                // setup.
                lock.unlock();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable, checked or not, propagates
     * without being declared; the RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void log(String message) {
        ((LogSource) owner).sink.write(message, 12);
    }

    @Override
    public String getName() {
        // Used by kind 9, where delegate holds the name string.
        return (String) delegate;
    }

    public WorkToken getWorkInfoById(WorkGenerationalId id) {
        WorkToken token;
        // Removes and returns the token held for id, under the same owner lock as the other token
        // methods.
        synchronized (owner) {
            token = ((StartStopTokens) delegate).remove(id);
        }
        return token;
    }

    public WorkToken getWorkSpec(WorkGenerationalId id) {
        // Rejects a null id before taking the lock, then asks the store for the token for id.
        Checks.checkParameter("id", id);
        WorkToken token;
        synchronized (owner) {
            token = ((StartStopTokens) delegate).tokenFor(id);
        }
        return token;
    }

    public List getTagsForWorkSpec(String workSpecId) {
        // Rejects a null id, then removes every token under workSpecId from the store and returns
        // them.
        Checks.checkParameter("workSpecId", workSpecId);
        List tokens;
        synchronized (owner) {
            tokens = ((StartStopTokens) delegate).removeAll(workSpecId);
        }
        return tokens;
    }

    public MultiHolder() {
        // Kind 10 starts with an empty HashMap in owner and no delegate.
        this.kind = 10;
        this.owner = new HashMap();
    }

    public MultiHolder(Object owner) {
        // Kind 6 keeps the described object in owner and starts an empty entry list for addEntry.
        this.kind = 6;
        this.owner = owner;
        this.delegate = new ArrayList();
    }

    public MultiHolder(StartStopTokens delegate) {
        // Kind 3 creates a fresh Object as owner, giving each holder its own monitor.
        this.kind = 3;
        this.delegate = delegate;
        this.owner = new Object();
    }

    public MultiHolder(FirstOpenConnectionManager owner, SQLiteDriver actual) {
        this.kind = 2;
        // Kind 2 rejects a null driver before storing it.
        Checks.checkParameter("actual", actual);
        this.owner = owner;
        this.delegate = actual;
    }

    public MultiHolder(Object delegate, int kind, Object owner) {
        this.kind = kind;
        this.delegate = delegate;
        this.owner = owner;
    }

    /**
     * Kind 9 keeps the name in delegate and leaves owner null.
     */
    public MultiHolder(String delegate) {
        this.kind = 9;
        this.delegate = delegate;
        this.owner = null;
    }

    @Override
    public String toString() {
        int kind = this.kind;
        // Kind 6 prints the owner's simple class name and the entries in order; an owner of class
        // Foo with entries "x=1" and "y=2" gives "Foo{x=1, y=2}". Every other kind uses Object's
        // default.
        switch (kind) {
            case 6:
                Object self = this.owner;
                StringBuilder sb = new StringBuilder(100);
                String className = self.getClass().getSimpleName();
                sb.append(className);
                sb.append('{');
                ArrayList<?> list = (ArrayList<?>) this.delegate;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    String value = (String) list.get(i);
                    sb.append(value);
                    // The separator goes only between entries, so nothing trails the last one.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();

        }
    }
}
