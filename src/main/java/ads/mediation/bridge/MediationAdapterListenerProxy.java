/*
 * Client-side Binder proxy that forwards each mediation adapter event to a remote listener as a
 * one-way transaction. Every method obtains a request parcel, writes its arguments in a fixed
 * order, and sends it under a numeric transaction code that picks the remote method; no reply is
 * read. The remote side reads fields in the same order under the same code, so reordering writes
 * or changing a code breaks the call.
 */
package ads.mediation.bridge;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class MediationAdapterListenerProxy extends BinderProxy implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder binder) {
        // The descriptor passed to BinderProxy names the remote interface and must match the
        // string the receiving side expects.
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void onAdImpression(AdImpressionInfo info) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeInterface(parcel, info);
        transactNoReply(parcel, 16);
    }

    @Override
    public final void onAdOpened() {
        transactNoReply(obtainRequest(), 8);
    }

    @Override
    public final void onAdLoadedWithAd(ObjectWrapper objectWrapper, String value) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeInterface(parcel, objectWrapper);
        parcel.writeString(value);
        transactNoReply(parcel, 10);
    }

    @Override
    public final void onAdFailedToLoadWithError(zze error) {
        Parcel parcel = obtainRequest();
        // The error travels as a Parcelable, unlike onAdFailedToLoad, which sends only an int
        // code.
        ParcelHelper.writeParcelable(parcel, error);
        transactNoReply(parcel, 24);
    }

    @Override
    public final void onAdClicked() {
        transactNoReply(obtainRequest(), 13);
    }

    @Override
    public final void onAdFailedToShow(zze error) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeParcelable(parcel, error);
        transactNoReply(parcel, 23);
    }

    @Override
    public final void onAppEvent(String name, String info) {
        Parcel parcel = obtainRequest();
        parcel.writeString(name);
        parcel.writeString(info);
        // Name is written before info; either string may be null, which Parcel.writeString
        // accepts.
        transactNoReply(parcel, 9);
    }

    @Override
    public final void onAdImpressionRecorded() {
        transactNoReply(obtainRequest(), 18);
    }

    @Override
    public final void onAdLeftApp() {
        transactNoReply(obtainRequest(), 15);
    }

    @Override
    public final void onAdClosed() {
        transactNoReply(obtainRequest(), 5);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel parcel = obtainRequest();
        parcel.writeInt(errorCode);
        transactNoReply(parcel, 3);
    }

    @Override
    public final void onRewarded(String type, int amount) {
        Parcel parcel = obtainRequest();
        // Amount is written before type even though the parameters are declared type first; the
        // remote reader expects this order.
        parcel.writeInt(amount);
        parcel.writeString(type);
        transactNoReply(parcel, 22);
    }

    @Override
    public final void onAdShown() {
        transactNoReply(obtainRequest(), 1);
    }

    @Override
    public final void onAdDismissed() {
        transactNoReply(obtainRequest(), 2);
    }

    @Override
    public final void onAdFailedWithMessage(String message) {
        Parcel parcel = obtainRequest();
        parcel.writeString(message);
        transactNoReply(parcel, 21);
    }

    @Override
    public final void onVideoStarted() {
        transactNoReply(obtainRequest(), 4);
    }

    @Override
    public final void onVideoPaused() {
        transactNoReply(obtainRequest(), 6);
    }

    @Override
    public final void onVideoEnded() {
        transactNoReply(obtainRequest(), 11);
    }

    @Override
    public final void onVideoCompleted() {
        transactNoReply(obtainRequest(), 20);
    }
}
