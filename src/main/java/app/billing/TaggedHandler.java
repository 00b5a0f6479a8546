/*
 * Lets one object serve many callback interfaces: each handler keeps an int tag and a target, and
 * each callback casts target to the one type that callback needs. Only onActivityResult branches
 * on tag; every other method relies on whoever built the handler to have set a target of the right
 * type, and a wrong type throws ClassCastException. The single-int constructor picks a target by
 * tag, and the TextView constructor fixes tag 12 around a TextViewWrapper. Because target is
 * public and not final, callers can replace it after construction.
 */
package app.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapter.DispatchAdapter;
import app.support.pages.WallpaperFragment;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.calranix.android.dynamic.support.widget.DynamicExtendedFloatingActionButton;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ads.mediation.bridge.AdsState;
import ads.mediation.bridge.BinderProxy;
import ads.mediation.bridge.InitializationCallbackProxy;

import callback.CallbackTarget;

import config.AdapterConfig;

import defaults.DefaultTarget;

import holder.ValueHolder;

import app.preferences.AppPreferences;

import provider.AdapterFactory;
import provider.ApplicationAdapter;
import provider.ApplicationProvider;
import provider.ProviderCallback;

import provider.ValueSupplier;

import text.TextViewWrapper;

import widget.Listener;

/**
 * Callback handler whose behaviour depends on its tag.
 */
public final class TaggedHandler implements ActivityResultCallback, Listener,
        OnH5AdsEventListener, InitializationCompleteCallback, CallbackTarget, ValueSupplier,
        AdapterFactory {

    public static TaggedHandler instance;

    /**
     * Constructor to initialize the tagged handler.
     */
    public TaggedHandler(int tag, Object object) {
        this.tag = tag;
        this.target = object;
    }

    /**
     * Constructor to initialize the tagged handler.
     */
    public TaggedHandler(int tag) {
        this.tag = tag;

        // Tags 2 and 9 both leave target null: 9 skips assignment and keeps the field default. Tag
        // 6 gets a fresh AtomicBoolean set to false, and every other tag, including 12 here,
        // shares DefaultTarget.INSTANCE.
        switch (tag) {
            case 2:
                target = null;
                break;
            case 6:
                target = new AtomicBoolean(false);
                break;
            case 9:
                break;
            default:
                target = DefaultTarget.INSTANCE;
                break;
        }
    }

    /**
     * Constructor to initialize the tagged handler.
     */
    public TaggedHandler(TextView textView) {
        this.tag = 12;
        this.target = new TextViewWrapper(textView);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Tag 0 treats the result as the end of a billing proxy activity; any other tag treats it
        // as a media picker result whose target is a WallpaperFragment.
        switch (tag) {
            case 0: {
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
                ActivityResult result = (ActivityResult) obj;
                Intent data = result.getData();
                // The billing response code is field a of what x_2.e returns for the result
                // intent, which may be null.
                int responseCode = com.google.android.gms.internal.play_billing.x_2.e(
                        data, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.E;
                // With no receiver set nothing is sent, but the activity below is still finished.
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, data == null ? null : data.getExtras());
                }
                int resultCode = result.getResultCode();
                // Logs unless the dialog returned RESULT_OK (-1) and billing returned 0; for
                // example resultCode 0 with responseCode 0 is still logged.
                if (resultCode != -1 || responseCode != 0) {

                    com.google.android.gms.internal.play_billing.x_2.h(
                            "ProxyBillingActivityV2",
                            "External offer dialog finished with resultCode: "
                                    + resultCode + " and billing's responseCode: " + responseCode);
                }

                // Runs on every path, so the proxy activity always closes after one result.
                proxyBillingActivityV2.finish();
                break;
            }
            default: {
                ActivityResult result = (ActivityResult) obj;
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // A cancelled result or a missing intent leaves the saved preference unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Context context = ((WallpaperFragment) target).getContext();
                    if (context != null && data.getData() != null) {
                        // Read access is persisted, so the chosen URI stays readable after the app
                        // restarts.
                        context.getContentResolver().takePersistableUriPermission(data.getData(),
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // If the intent carries no URI, the literal text "null" is saved instead of
                    // skipping the save.
                    String uri = data.getData() != null ? data.getData().toString() : "null";
                    AppPreferences.getInstance().save(null, "pref_settings_wallpaper_media_alt", uri);
                }
                break;
            }
        }
    }

    @Override
    public int getButtonHeight() {
        return ((DynamicExtendedFloatingActionButton) target).getMeasuredHeight();
    }

    /**
     * Target must be an AtomicReference; each call replaces any earlier callback.
     */
    @Override
    public void setCallback(ProviderCallback callback) {
        ((AtomicReference) target).set(callback);
    }

    @Override
    public int getContentWidth() {
        DynamicExtendedFloatingActionButton extendedFab =
                (DynamicExtendedFloatingActionButton) target;

        // For example, width 200, padding 16 and 16, extended paddings 8 and 8 gives
        // 200 - 32 + 16 = 184.
        return extendedFab.getMeasuredWidth()
                - extendedFab.getPaddingStart() - extendedFab.getPaddingEnd()
                + extendedFab.extendedPaddingStart + extendedFab.extendedPaddingEnd;
    }

    @Override
    public Object get() {
        // Builds a new adapter on every call, taking its Context from the value held in the
        // ValueHolder target.
        return new DispatchAdapter(
                (Context) ((ValueHolder) target).value,
                new com.google.android.material.shape.f(), new AdapterConfig(), 24, false);
    }

    @Override
    public int getPaddingEnd() {
        // Returns the button's extended padding, not the view padding that getContentWidth
        // subtracts.
        return ((DynamicExtendedFloatingActionButton) target).extendedPaddingEnd;
    }

    @Override
    public int getPaddingStart() {
        return ((DynamicExtendedFloatingActionButton) target).extendedPaddingStart;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Returns new wrap-content parameters on each call, so callers may change them freely.
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The script's result is dropped because no value callback is given; WebView requires this
     * call on its UI thread.
     */
    @Override
    public void onH5AdsEvent(String string) {
        // Touches the ads state before running the script.
        int state = AdsState.state;
        ((WebView) target).evaluateJavascript(string, null);
    }

    @Override
    public void onInitializationFailed(String string) {
        // Failure sends transaction code 3 with the message written into the parcel, while success
        // sends code 2 with no extra data. In both cases a RemoteException is only logged, so the
        // caller never sees it.
        try {
            BinderProxy proxy = (InitializationCallbackProxy) target;
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(string);
            proxy.transact(parcel, 3);
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }

    @Override
    public void onInitializationSucceeded() {
        try {
            BinderProxy proxy = (InitializationCallbackProxy) target;
            proxy.transact(proxy.obtainParcel(), 2);
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }

    @Override
    public Object createAdapter() {
        // The provided object must be an Application, and a new adapter is made on each call.
        Application application = (Application) ((ApplicationProvider) target).provide();
        return new ApplicationAdapter(application);
    }

    /**
     * Tag that selects the behaviour of the handler.
     */
    public final int tag;

    /**
     * Source to be used with the context of the handler.
     */
    public Object target;
}
