/*
 * Bridges several unrelated callback interfaces through one class. Its three untyped fields,
 * source, state and delegate, are cast to whatever type each method needs, so a caller must fill
 * them with objects that match the methods it will call. The kind value picks the branch in
 * create, onFailure and onSuccess. Kind 0 sends ad-load results to an app-open callback proxy and
 * any other kind sends them to a rewarded one. Kind 4 makes create return a new kind-8 wrapper
 * instead of a consent session. The other methods read layout sizes from a floating action button,
 * forward theme calls to a fragment, write consent-form values into shared preferences, and
 * schedule upload jobs with the JobScheduler.
 */
package ads.mediation.bridge;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.android.dynamic.support.widget.DynamicExtendedFloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.zip.Adler32;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdapterWrapper implements MediationAdLoadCallback, fab.FabSize, themes.ThemeDialogCallback, provider.ProviderSource, consent.ActionHandler, themes.ThemeCallback, event.Listener {
    /**
     * Fixed at construction; only create, onFailure and onSuccess read it, and a value that
     * matches no case takes each switch's default branch.
     */
    public final int kind;
    /**
     * What source, state and delegate hold depends on the method being called; each method casts
     * them to the type it expects, so an object of the wrong type fails with ClassCastException at
     * the cast.
     */
    public Object source;
    public Object state;
    public Object delegate;

    /**
     * Kind 6 matches no case, so create builds a consent session and both load callbacks take the
     * rewarded branch. All three fields start null and must be assigned before any method reads
     * them.
     */
    public AdapterWrapper() {
        this.kind = 6;
    }

    /**
     * Takes delegate first. The five-argument overload takes source first, so calling the wrong
     * one with the same arguments swaps the fields.
     */
    public AdapterWrapper(Object delegate, Object source, Object state, int kind) {
        this.kind = kind;
        this.source = source;
        this.state = state;
        this.delegate = delegate;
    }

    /**
     * The boolean only tells this overload apart from the four-argument one and is never read.
     */
    public AdapterWrapper(Object source, Object state, Object delegate, int kind, boolean unused) {
        this.kind = kind;
        this.source = source;
        this.state = state;
        this.delegate = delegate;
    }

    @Override
    public Object create() {
        // Kind 4 delegates to createCopy; every other kind assembles a consent session from two
        // providers and the settings held in state.
        switch (this.kind) {
            default:
                // Both providers are asked on each call, so every session is built from whatever
                // objects they return at that moment.
                consent.ConsentStore store = (consent.ConsentStore) ((provider.ProviderSource) this.source).create();
                config.ConsentSettings settings = ((androidx.appcompat.widget.d4_2) this.state).zza_2();
                consent.ConsentOptions options = (consent.ConsentOptions) ((provider.ProviderSource) this.delegate).create();
                return new consent.ConsentSession(store, settings, options);
            case 4:
                return createCopy();
        }
    }

    @Override
    public app.loader.LoaderRequest createClickHandler(DialogInterface dialogInterface, int which) {
        // This wrapper is passed twice along with the dialog and the clicked index, and source and
        // state must hold the two strings the export task takes.
        return new app.support.pages.ThemeExportTask(this, which, (String) this.source, (String) this.state, this, dialogInterface);
    }

    @Override
    public theme.ThemeData getAdRequest() {
        // Reads the theme currently shown in the preview of the fragment held in delegate.
        return ((base.BaseThemeFragment<?>) this.delegate).themePreview.getDynamicTheme();
    }

    @Override
    public Bitmap getBitmap(theme.ThemeData themeData, int which) {
        return ((base.BaseThemeFragment<?>) this.delegate).getBitmap(themeData, which);
    }

    @Override
    public Executor getExecutor() {
        // The delegate object itself is returned, so it must implement Executor.
        return (Executor) this.delegate;
    }

    // -1 and -2 are the layout params' MATCH_PARENT and WRAP_CONTENT values.
    @Override
    public int getMaxHeight() {
        int height = ((DynamicExtendedFloatingActionButton) this.delegate).layoutHeight;
        // Match-parent defers to the holder's computed height. An unset or wrap-content value
        // falls back to the measured height of the button stored as the state object's target. Any
        // other value, such as 56, is returned unchanged.
        if (height == -1) {
            return ((app.core2.MultiHolder) this.source).computeHeight();
        }
        return (height == 0 || height == -2) ? ((DynamicExtendedFloatingActionButton) ((app.billing.TaggedHandler) this.state).target).getMeasuredHeight() : height;
    }

    @Override
    public int getPaddingEnd() {
        // Both padding getters return the button's extended padding fields directly, with no
        // fallback for unset values.
        return ((DynamicExtendedFloatingActionButton) this.delegate).extendedPaddingEnd;
    }

    @Override
    public int getPaddingStart() {
        return ((DynamicExtendedFloatingActionButton) this.delegate).extendedPaddingStart;
    }

    @Override
    public Object getIntent() {
        // The cast still checks that source is an Intent, even though the declared return type is
        // Object.
        return (Intent) this.source;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // An unset (0) size becomes WRAP_CONTENT, so the params never carry a zero size. For
        // example, layoutWidth=0 and layoutHeight=48 give (-2, 48).
        fab.ExtendedFab button = (DynamicExtendedFloatingActionButton) this.delegate;
        int width = button.layoutWidth;
        if (width == 0) {
            width = -2;
        }
        int height = button.layoutHeight;
        if (height == 0) {
            height = -2;
        }
        // A match-parent value (-1) passes through unchanged here, whereas getWidth and
        // getMaxHeight resolve it to a computed size.
        return new ViewGroup.LayoutParams(width, height);
    }

    @Override
    public int getWidth() {
        // Follows the same pattern as getMaxHeight, but unset or wrap-content widths come from the
        // state object's content width instead of a measured button size.
        int width = ((DynamicExtendedFloatingActionButton) this.delegate).layoutWidth;
        if (width == -1) {
            return ((app.core2.MultiHolder) this.source).computeWidth();
        }
        return (width == 0 || width == -2) ? ((app.billing.TaggedHandler) this.state).getContentWidth() : width;
    }

    // Writes or clears the values sent by the consent form.
    @Override
    public boolean handleAction(String str, JSONObject jSONObject) {
        consent.ConsentStore store = (consent.ConsentStore) this.state;
        Application application = (Application) this.source;
        // The hash code narrows the action to a candidate and equals confirms it, so a different
        // string with the same hash returns false. Any action other than clear or write also
        // returns false, reporting it as not handled.
        switch (str.hashCode()) {
            case 94746189:
                if (str.equals("clear")) {
                    JSONArray optJSONArray = jSONObject.optJSONArray("keys");
                    // A missing or empty keys array is only logged, and the action still counts as
                    // handled because the branch returns true.
                    if (optJSONArray == null || optJSONArray.length() == 0) {
                        Log.d("UserMessagingPlatform", "Action[clear]: wrong args." + jSONObject.toString());
                    } else {
                        // The set drops duplicate keys, and empty keys are skipped with a log
                        // entry, so each distinct key is resolved only once.
                        HashSet hashSet = new HashSet();
                        int length = optJSONArray.length();
                        for (int index = 0; index < length; index++) {
                            String optString = optJSONArray.optString(index);
                            if (TextUtils.isEmpty(optString)) {
                                Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: " + index);
                            } else {
                                hashSet.add(optString);
                            }
                        }
                        HashMap hashMap = new HashMap();
                        Iterator it = hashSet.iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            // The resolver maps a key to a pair of preferences file name and key
                            // within that file. A null result marks a key that cannot be
                            // processed, and that key is logged and skipped.
                            common.Pair location = consent.KeyResolver.resolve(application, key);
                            if (location == null) {
                                Log.d("UserMessagingPlatform", "clearKeys: unable to process key: ".concat(String.valueOf(key)));
                            } else {
                                String fileName = (String) location.first;
                                // There is one editor per preferences file, reused across keys.
                                // For example, two keys that both resolve to file X share one
                                // editor and are applied together.
                                if (!hashMap.containsKey(fileName)) {
                                    hashMap.put(fileName, application.getSharedPreferences(fileName, 0).edit());
                                }
                                SharedPreferences.Editor editor = (SharedPreferences.Editor) hashMap.get(fileName);
                                editor.remove((String) location.second);
                            }
                        }
                        // Removals are applied only after every key has been staged, so all
                        // changes to one file go through a single apply.
                        Iterator it2 = hashMap.values().iterator();
                        while (it2.hasNext()) {
                            ((SharedPreferences.Editor) it2.next()).apply();
                        }
                    }
                    return true;
                }
                return false;
            case 113399775:
                if (str.equals("write")) {
                    // Keys are resolved and grouped per file as in clear. Values are stored by
                    // their runtime type; anything else, such as a nested object, an array or JSON
                    // null, is logged and skipped.
                    HashMap hashMap2 = new HashMap();
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        Object opt = jSONObject.opt(next);
                        Log.d("UserMessagingPlatform", "Writing to storage: [" + next + "] " + opt);
                        common.Pair location = consent.KeyResolver.resolve(application, next);
                        if (location == null) {
                            Log.d("UserMessagingPlatform", "Failed writing key: ".concat(String.valueOf(next)));
                        } else {
                            String key = (String) location.second;
                            String fileName = (String) location.first;
                            if (!hashMap2.containsKey(fileName)) {
                                hashMap2.put(fileName, application.getSharedPreferences(fileName, 0).edit());
                            }
                            SharedPreferences.Editor editor2 = (SharedPreferences.Editor) hashMap2.get(fileName);
                            if (opt instanceof Integer) {
                                editor2.putInt(key, ((Integer) opt).intValue());
                                // writtenValues records the original JSON key, not the resolved
                                // key, for every value that was staged.
                                store.writtenValues.add(next);
                            } else if (opt instanceof Long) {
                                editor2.putLong(key, ((Long) opt).longValue());
                                store.writtenValues.add(next);
                            } else if (opt instanceof Double) {
                                // SharedPreferences has no double setter, so doubles are narrowed
                                // to float; for example, 0.1 is stored as the nearest float value.
                                editor2.putFloat(key, ((Double) opt).floatValue());
                                store.writtenValues.add(next);
                            } else if (opt instanceof Float) {
                                editor2.putFloat(key, ((Float) opt).floatValue());
                                store.writtenValues.add(next);
                            } else if (opt instanceof Boolean) {
                                editor2.putBoolean(key, ((Boolean) opt).booleanValue());
                                store.writtenValues.add(next);
                            } else if (opt instanceof String) {
                                editor2.putString(key, (String) opt);
                                store.writtenValues.add(next);
                            } else {
                                Log.d("UserMessagingPlatform", "Failed writing key: ".concat(String.valueOf(next)));
                            }
                        }
                    }
                    // The store's whole accumulated set of written keys, including those from
                    // earlier write actions, is saved before the per-file editors are applied.
                    store.preferences.edit().putStringSet("written_values", store.writtenValues).apply();
                    Iterator it3 = hashMap2.values().iterator();
                    while (it3.hasNext()) {
                        ((SharedPreferences.Editor) it3.next()).apply();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onFailure(AdError adError) {
        // Kind 0 reports to the app-open callback and every other kind to the rewarded callback.
        // Both branches do the same thing.
        switch (this.kind) {
            case 0:
                try {
                    BinderProxy callback = (AppOpenLoadCallbackProxy) this.source;
                    zze errorInfo = adError.zza();
                    // The error info is appended to a parcel obtained from the callback and sent
                    // as transaction 4. A RemoteException is caught and passed to zzo.zzh instead
                    // of propagating.
                    Parcel parcel = callback.obtainData();
                    ParcelHelper.writeParcelable(parcel, errorInfo);
                    callback.sendTransaction(parcel, 4);
                    return;
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                    return;
                }
            default:
                try {
                    BinderProxy callback = (RewardedLoadCallbackProxy) this.source;
                    zze errorInfo = adError.zza();
                    Parcel parcel = callback.obtainData();
                    ParcelHelper.writeParcelable(parcel, errorInfo);
                    callback.sendTransaction(parcel, 4);
                    return;
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                    return;
                }
        }
    }

    @Override
    public void onFailure(String str) {
        // Both branches wrap the message in an AdError with code 0 and domain "undefined", then
        // call the AdError overload, which chooses the callback by kind again.
        switch (this.kind) {
            case 0:
                onFailure(new AdError(0, str, "undefined"));
                return;
            default:
                onFailure(new AdError(0, str, "undefined"));
                return;
        }
    }

    @Override
    public Object onSuccess(Object obj) {
        // Kind 0 handles app-open ads and every other kind handles rewarded ads. In each branch
        // the returned Writer wraps the listener held in state, or is null when the ad is null.
        switch (this.kind) {
            case 0:
                MediationAppOpenAd mediationAppOpenAd = (MediationAppOpenAd) obj;
                BinderProxy appOpenCallback = (AppOpenLoadCallbackProxy) this.source;
                Writer writer = null;
                // A null ad is reported as transaction 3 carrying a fixed message, and the method
                // then returns null.
                if (mediationAppOpenAd == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        Parcel parcel = appOpenCallback.obtainData();
                        parcel.writeString("Adapter returned null.");
                        appOpenCallback.sendTransaction(parcel, 3);
                    } catch (RemoteException e) {
                        zzo.zzh("", e);
                    }
                } else {
                    // The ad is saved in the holder before success is sent as transaction 2.
                    // Because a RemoteException is caught inside this try, the Writer is still
                    // built when the transaction fails.
                    try {
                        ((MediationAdHolder) this.delegate).appOpenAd = mediationAppOpenAd;
                        appOpenCallback.sendTransaction(appOpenCallback.obtainData(), 2);
                    } catch (RemoteException e) {
                        zzo.zzh("", e);
                    }
                    MediationListener appOpenListener = (MediationListener) this.state;
                    writer = new Writer(appOpenListener, 0);
                }
                return writer;
            default:
                MediationRewardedAd mediationRewardedAd = (MediationRewardedAd) obj;
                BinderProxy rewardedCallback = (RewardedLoadCallbackProxy) this.source;
                Writer writer2 = null;
                // Mirrors the app-open branch, but stores the ad in the holder's rewarded slot and
                // reports to the rewarded callback proxy.
                if (mediationRewardedAd == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        Parcel parcel = rewardedCallback.obtainData();
                        parcel.writeString("Adapter returned null.");
                        rewardedCallback.sendTransaction(parcel, 3);
                    } catch (RemoteException e) {
                        zzo.zzh("", e);
                    }
                } else {
                    try {
                        ((MediationAdHolder) this.delegate).rewardedAd = mediationRewardedAd;
                        rewardedCallback.sendTransaction(rewardedCallback.obtainData(), 2);
                    } catch (RemoteException e) {
                        zzo.zzh("", e);
                    }
                    MediationListener rewardedListener = (MediationListener) this.state;
                    writer2 = new Writer(rewardedListener, 0);
                }
                return writer2;
        }
    }

    public void encodeAndWrite(metrics.MetricsPayload payload, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        // Source and state are the two class-keyed maps passed to the protobuf encoder, and
        // delegate is its fallback encoder. Only the first map is searched for an encoder for
        // MetricsPayload.
        HashMap hashMap = (HashMap) this.source;
        HashMap hashMap2 = (HashMap) this.state;
        encoders.ObjectEncoder fallbackEncoder = (encoders.ObjectEncoder) this.delegate;
        protobuf.encoding.ProtobufDataEncoder writerContext = new protobuf.encoding.ProtobufDataEncoder(byteArrayOutputStream, hashMap, hashMap2, fallbackEncoder);
        encoders.ValueEncoder encoder = (encoders.ObjectEncoder) hashMap.get(metrics.MetricsPayload.class);
        if (encoder != null) {
            encoder.encode(payload, writerContext);
            return;
        }
        // When no MetricsPayload encoder is registered, the method throws EncodingError naming the
        // class instead of encoding anything.
        throw new encoders.EncodingError("No encoder for " + String.valueOf(metrics.MetricsPayload.class));
    }

    /**
     * Forwards the event name to the tracker in delegate, with the string held in state as the
     * second argument.
     */
    @Override
    public void sendEvent(String str) {
        ((tracking.EventTracker) this.delegate).track(str, (String) this.state);
    }

    public void scheduleUpload(transport.UploadContext uploadContext, int attempt, boolean force) {
        scheduling.SchedulerSettings settings = (scheduling.SchedulerSettings) this.delegate;
        Context context = (Context) this.source;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        // Source must be a Context and delegate a SchedulerSettings, which is the layout that
        // get() builds.
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum of the package, backend, priority and extras.
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        adler32.update(uploadContext.backendName.getBytes(Charset.forName("UTF-8")));
        adler32.update(ByteBuffer.allocate(4).putInt(codec.PriorityCodec.toInt(uploadContext.priority)).array());
        byte[] extras = uploadContext.extras;
        if (extras != null) {
            adler32.update(extras);
        }
        // The same package, backend, priority and extras always give the same id, so scheduling
        // again replaces the pending job for that context instead of adding a second one.
        int jobId = (int) adler32.getValue();
        // Unless forced, a pending job with this id whose attempt number is at least the requested
        // one makes the call return early. For example, pending attempt 2 and requested attempt 1
        // returns; pending 1 and requested 2 reschedules.
        if (!force) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                // A job without an attemptNumber extra reads as attempt 0, so any positive attempt
                // reschedules it.
                int attemptNumber = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    if (attemptNumber >= attempt) {
                        v1_2.i("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext);
                        return;
                    }
                    break;
                }
            }
        }
        // Stays 0 when the store has no row for this backend and priority, and only the first
        // matching row is read.
        Long nextRequestTime = 0L;
        Cursor rawQuery = ((storage.SqliteTransportStore) this.state).getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{uploadContext.backendName, String.valueOf(codec.PriorityCodec.toInt(uploadContext.priority))});
        try {
            if (rawQuery.moveToNext()) {
                nextRequestTime = rawQuery.getLong(0);
            }
        } finally {
            // Closing the cursor in finally releases it even when reading the value throws.
            rawQuery.close();
        }
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        // The delay depends on the priority, the backend's next allowed request time and the
        // attempt number.
        builder.setMinimumLatency(settings.computeDelay(uploadContext.priority, nextRequestTime.longValue(), attempt));
        // Priorities flagged unmetered require an unmetered network (type 2); all others accept
        // any network (type 1).
        boolean contains = settings.configs.get(uploadContext.priority).flags.contains(scheduling.Flag.NETWORK_UNMETERED);
        String backendName = uploadContext.backendName;
        if (contains) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        // The charging and idle requirements are set only when the priority's flags ask for them
        // and are otherwise left at the builder's defaults.
        if (settings.configs.get(uploadContext.priority).flags.contains(scheduling.Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (settings.configs.get(uploadContext.priority).flags.contains(scheduling.Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        PersistableBundle persistableBundle = new PersistableBundle();
        // These extras are read back by the duplicate check above, most importantly attemptNumber.
        persistableBundle.putInt("attemptNumber", attempt);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", codec.PriorityCodec.toInt(uploadContext.priority));
        if (extras != null) {
            // A PersistableBundle cannot hold a byte array, so the extras are stored as Base64
            // text with default flags.
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);
        // The delay is computed a second time here only so that it can be logged.
        Object[] formatArgs = {uploadContext, Integer.valueOf(jobId), Long.valueOf(settings.computeDelay(uploadContext.priority, nextRequestTime.longValue(), attempt)), nextRequestTime, Integer.valueOf(attempt)};
        String tag = v1_2.y("JobInfoScheduler");
        // The message is formatted only when debug logging (level 3) is enabled for the derived
        // tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", formatArgs));
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Both theme result callbacks are forwarded unchanged to the fragment held in delegate.
     */
    @Override
    public void onRequestFailed(int requestCode, theme.ThemeData themeData, Exception exception) {
        ((base.BaseThemeFragment<?>) this.delegate).onRequestFailed(requestCode, themeData, exception);
    }

    @Override
    public void dispatchResult(int requestCode, theme.ThemeData themeData, boolean success) {
        ((base.BaseThemeFragment<?>) this.delegate).dispatchResult(requestCode, themeData, success);
    }

    @Override
    public Object get() {
        // Each call builds a new kind-12 wrapper through the source-first constructor, placing the
        // context in source, the store in state and the settings in delegate, which is the layout
        // scheduleUpload reads.
        return new AdapterWrapper((Context) ((inject.Provider) this.source).get(), (storage.TransportStore) ((inject.Provider) this.state).get(), (scheduling.SchedulerSettings) ((com.google.android.material.shape.f) this.delegate).get(), 12, false);
    }

    public AdapterWrapper createCopy() {
        // Asks the providers for a client and a store and asks the factory for a wrapper, then
        // packs them into a kind-8 wrapper: client in source, factory result in state, store in
        // delegate.
        consent.ConsentClient client = (consent.ConsentClient) ((provider.ProviderSource) this.source).create();
        consent.WrapperFactory factory = (consent.WrapperFactory) this.state;
        AdapterWrapper copy = factory.create();
        consent.ConsentStore store = (consent.ConsentStore) ((provider.ProviderSource) this.delegate).create();
        return new AdapterWrapper(client, copy, store, 8, false);
    }
}
