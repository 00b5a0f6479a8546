/*
 * Serves two unrelated roles through four untyped fields whose meaning depends on the constructor
 * arguments. For action modes, context is a Context, adFormat an ActionMode.Callback, data an
 * ArrayList of ActionModeWrapper and extra a SimpleArrayMap of wrapped menus; the callbacks
 * translate support-library modes and menus and cache the wrappers. For query info, adFormat is an
 * AdFormat, data an optional zzei and extra a String, and generateQueryInfo sends them to a
 * process-wide SignalGenerator. Using one instance in both roles fails with ClassCastException.
 */
package ads.mediation.bridge;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;

import actionmode.ActionModeWrapper;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import wrapper.SignalContext;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzbc;
import com.google.android.gms.ads.internal.client.zzei;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzn;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.zzbyy;

import java.util.ArrayList;

public final class QueryInfoHelper {

    public Object context;

    public Object adFormat;

    public Object data;

    public Object extra;

    /**
     * Shared by every instance and guarded by the class lock in getSignalGenerator.
     */
    public static SignalGenerator signalGenerator;

    public QueryInfoHelper() {

    }

    public QueryInfoHelper(Object context, Object adFormat, Object data, Object extra) {
        this.context = context;
        this.adFormat = adFormat;
        this.data = data;
        this.extra = extra;
    }

    public static SignalGenerator getSignalGenerator(Context context) {
        // Locking on the class stops concurrent first calls from creating two generators; a null
        // result is not cached, so the next call tries again.
        synchronized (QueryInfoHelper.class) {
            if (signalGenerator == null)
                signalGenerator = zzbc.zza().zzt(context, new AdapterCreator());
            return signalGenerator;
        }
    }

    // Returns the cached wrapper for the given action mode, creating one if needed.
    public ActionModeWrapper getActionModeWrapper(androidx.appcompat.view.ActionMode mode) {
        ArrayList<ActionModeWrapper> arrayList = (ArrayList) this.data;
        int size = arrayList.size();
        // The lookup is linear and by identity, so each distinct mode object gets its own wrapper.
        for (int index = 0; index < size; index++) {
            ActionModeWrapper wrapper = arrayList.get(index);
            if (wrapper != null && wrapper.wrappedMode == mode)
                return wrapper;
        }
        ActionModeWrapper newWrapper = new ActionModeWrapper((Context) context, mode);
        arrayList.add(newWrapper);
        return newWrapper;
    }

    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        return ((ActionMode.Callback)this.adFormat).onActionItemClicked(getActionModeWrapper(mode), new MenuItemWrapperICS((Context) context, (SupportMenuItem)item));
    }

    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback)this.adFormat;
        ActionModeWrapper wrapper = getActionModeWrapper(mode);
        // Wrapped menus are cached by the support menu, so repeated create calls for the same menu
        // reuse one MenuWrapperICS.
        SimpleArrayMap menus = (SimpleArrayMap)this.extra;
        Menu wrappedMenu = (Menu)menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapperICS((Context) context, (SupportMenu)menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu);
    }

    public void generateQueryInfo(QueryInfoGenerationCallback callback) {
        zzei request = (zzei)this.data;
        // The same timestamp goes into either the freshly built request or the caller's zzei.
        long now = System.currentTimeMillis();
        Context context = (Context) this.context;
        SignalGenerator signalGenerator = getSignalGenerator(context);
        // A null generator is reported through the callback instead of being thrown, and nothing
        // is sent.
        if (signalGenerator == null) {
            callback.onFailure("Internal Error, query info generator is null.");
            return;
        }
        SignalContext signalContext = new SignalContext(context);
        zzm requestParcel = null;
        if (request == null) {
            zzn builder = new zzn();
            builder.zzg(now);
            requestParcel = builder.zza();
        } else {
            // The caller's zzei is modified in place before it is converted.
            request.zzq(now);
            requestParcel = zzr.zza.zza(context, request);
        }
        // extra supplies the first string field and the AdFormat enum name the second; the
        // remaining fields stay null or zero.
        zzbyy queryInfoRequest = new zzbyy((String) this.extra, ((AdFormat)this.adFormat).name(), null, requestParcel, 0, null);
        try {
            QueryInfoCallbackStub callbackStub = new QueryInfoCallbackStub(callback);
            SignalGeneratorProxy signalGeneratorProxy = (SignalGeneratorProxy)signalGenerator;
            Parcel parcel = signalGeneratorProxy.obtainRequest();
            ParcelHelper.writeInterface(parcel, signalContext);
            ParcelHelper.writeParcelable(parcel, queryInfoRequest);
            ParcelHelper.writeInterface(parcel, callbackStub);
            // This is a one-way call, so results arrive later through callbackStub rather than as
            // a return value.
            signalGeneratorProxy.transactNoReply(parcel, 1);
            return;
        } catch (RemoteException remoteException) {
            callback.onFailure("Internal Error.");
            return;
        }
    }
}
