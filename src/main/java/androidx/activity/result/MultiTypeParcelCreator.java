package androidx.activity.result;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.versionedparcelable.ParcelImpl;

import app.util.AppUtils;

import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzbln;
import com.google.android.gms.internal.ads.zzblx;
import com.google.android.gms.internal.ads.zzblz;
import com.google.android.gms.internal.ads.zzbrs;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzbwi;
import com.google.android.gms.internal.ads.zzbxd;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.play_billing.v1_2;
import com.google.android.material.badge.BadgeState;
import com.calranix.android.dynamic.backup.BackupConfig;
import com.calranix.android.dynamic.billing.model.base.DynamicFeature;
import com.calranix.android.dynamic.billing.model.base.DynamicProduct;
import com.calranix.android.dynamic.support.preview.factory.ImagePreview;
import com.calranix.android.dynamic.support.tutorial.DynamicTutorial;
import com.calranix.android.dynamic.theme.DynamicColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import check.Checks;

/**
 * Parcelable creator shared by several classes; the type id picks which one is built.
 */
public final class MultiTypeParcelCreator implements Parcelable.Creator {
    final public int type;


    public MultiTypeParcelCreator(int type){
        this.type = type;
    }

    public static void writeGetServiceRequest(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        int headerStart = v1_2.c0(parcel, 20293);
        int first = getServiceRequest.h;
        v1_2.j0(parcel, 1, 4);
        parcel.writeInt(first);
        int second = getServiceRequest.i;
        v1_2.j0(parcel, 2, 4);
        parcel.writeInt(second);
        int third = getServiceRequest.j;
        v1_2.j0(parcel, 3, 4);
        parcel.writeInt(third);
        v1_2.Z(parcel, 4, getServiceRequest.k);
        v1_2.X(parcel, 5, getServiceRequest.l);
        v1_2.b0(parcel, 6, getServiceRequest.m, flags);
        v1_2.W(parcel, 7, getServiceRequest.n);
        v1_2.Y(parcel, 8, getServiceRequest.o, flags);
        v1_2.b0(parcel, 10, getServiceRequest.p, flags);
        v1_2.b0(parcel, 11, getServiceRequest.q, flags);
        boolean firstFlag = getServiceRequest.r;
        v1_2.j0(parcel, 12, 4);
        parcel.writeInt(firstFlag ? 1 : 0);
        int number = getServiceRequest.s;
        v1_2.j0(parcel, 13, 4);
        parcel.writeInt(number);
        boolean secondFlag = getServiceRequest.t;
        v1_2.j0(parcel, 14, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        v1_2.Z(parcel, 15, getServiceRequest.u);
        v1_2.i0(parcel, headerStart);
    }

    @Override
    public final Object[] newArray(int size){
        switch(type)
        {
            case 0:
                return new ActivityResult[size];
            case 1:
                return new IntentSenderRequest[size];
            case 2:
                return new BackupConfig[size];
            case 3:
                return new DynamicColors[size];
            case 4:
                return new BadgeState.State[size];
            case 5:
                return new ConnectionResult[size];
            case 6:
                return new Feature[size];
            case 7:
                return new Scope[size];
            case 8:
                return new Status[size];
            case 9:
                return new TelemetryData[size];
            case 10:
                return new MethodInvocation[size];
            case 11:
                return new RootTelemetryConfiguration[size];
            case 12:
                return new zzk[size];
            case 13:
                return new ConnectionTelemetryConfiguration[size];
            case 14:
                return new GetServiceRequest[size];
            case 15:
                return new DynamicFeature[size];
            case 16:
                return new DynamicProduct[size];
            case 17:
                return new DynamicTutorial[size];
            case 18:
                return new ImagePreview[size];
            case 19:
                return new zzbfl[size];
            case 20:
                return new zzbln[size];
            case 21:
                return new zzblx[size];
            case 22:
                return new zzblz[size];
            case 23:
                return new zzbrs[size];
            case 24:
                return new zzbuc[size];
            case 25:
                return new zzbwi[size];
            case 26:
                return new zzbxd[size];
            case 27:
                return new zzbyy[size];
            case 28:
                return new zzcl[size];
            default:
                return new ParcelImpl[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel inParcel){
        switch(type)
        {
            case 0:
                return new ActivityResult(inParcel);
            case 1: {
                Checks.checkNotNullParameter("inParcel", inParcel);
                IntentSender intentSender = (IntentSender) inParcel.readParcelable(IntentSender.class.getClassLoader());
                Checks.checkNotNull(intentSender);
                return new IntentSenderRequest(intentSender, (Intent) inParcel.readParcelable(Intent.class.getClassLoader()), inParcel.readInt(), inParcel.readInt());
            }
            case 2:
                return new BackupConfig(inParcel);
            case 3: {
                DynamicColors colors = new DynamicColors();
                HashMap first = colors.originalColors;
                inParcel.readMap(first, first.getClass().getClassLoader());
                final HashMap second = colors.mutatedColors;
                inParcel.readMap(second, second.getClass().getClassLoader());
                inParcel.readMap(colors.extractedColors, second.getClass().getClassLoader());
                return colors;
            }
            case 4: {
                // The badge state reads its own fields back through its creator.
                return BadgeState.State.CREATOR.createFromParcel(inParcel);
            }
            case 5: {
                int end = AppUtils.readHeader(inParcel);
                String message = null;
                int firstCode = 0;
                int secondCode = 0;
                PendingIntent pendingIntent = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstCode = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0002':
                            secondCode = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0003':
                            pendingIntent = (PendingIntent) AppUtils.readParcelable(inParcel, header, PendingIntent.CREATOR);
                            break;
                        case '\u0004':
                            message = AppUtils.readString(inParcel, header);
                            break;
                        default:
                            AppUtils.skipUnknown(inParcel, header);
                            break;
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new com.google.android.gms.common.ConnectionResult(firstCode, secondCode, pendingIntent, message);
            }
            case 6: {
                int end = AppUtils.readHeader(inParcel);
                long longValue = -1;
                int number = 0;
                String name = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        name = AppUtils.readString(inParcel, header);
                    } else if (field == '\u0002') {
                        number = AppUtils.readIntField(inParcel, header);
                    } else if (field != '\u0003') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        longValue = AppUtils.readLong(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new Feature(number, name, longValue);
            }
            case 7: {
                int end = AppUtils.readHeader(inParcel);
                int number = 0;
                String text = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        number = AppUtils.readIntField(inParcel, header);
                    } else if (field != '\u0002') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        text = AppUtils.readString(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new Scope(text, number);
            }
            case 8: {
                int end = AppUtils.readHeader(inParcel);
                String message = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                int code = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        code = AppUtils.readIntField(inParcel, header);
                    } else if (field == '\u0002') {
                        message = AppUtils.readString(inParcel, header);
                    } else if (field == '\u0003') {
                        pendingIntent = (PendingIntent) AppUtils.readParcelable(inParcel, header, PendingIntent.CREATOR);
                    } else if (field != '\u0004') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        connectionResult = (ConnectionResult) AppUtils.readParcelable(inParcel, header, ConnectionResult.CREATOR);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new com.google.android.gms.common.api.Status(code, message, pendingIntent, connectionResult);
            }
            case 9: {
                int end = AppUtils.readHeader(inParcel);
                int number = 0;
                ArrayList invocations = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        number = AppUtils.readIntField(inParcel, header);
                    } else if (field != '\u0002') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        int size = AppUtils.readSize(inParcel, header);
                        int position = inParcel.dataPosition();
                        if (size != 0) {
                            invocations = inParcel.createTypedArrayList(MethodInvocation.CREATOR);
                            inParcel.setDataPosition(position + size);
                        } else {
                            invocations = null;
                        }
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new TelemetryData(number, invocations);
            }
            case 10: {
                int end = AppUtils.readHeader(inParcel);
                String firstString = null;
                String secondString = null;
                long firstLong = 0L;
                long secondLong = 0L;
                int firstInt = 0;
                int secondInt = 0;
                int fourthInt = 0;
                int thirdInt = 0;
                int fifthInt = -1;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0002':
                            secondInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0003':
                            thirdInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0004':
                            firstLong = AppUtils.readLong(inParcel, header);
                            break;
                        case '\u0005':
                            secondLong = AppUtils.readLong(inParcel, header);
                            break;
                        case '\u0006':
                            firstString = AppUtils.readString(inParcel, header);
                            break;
                        case '\u0007':
                            secondString = AppUtils.readString(inParcel, header);
                            break;
                        case '\b':
                            fourthInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\t':
                            fifthInt = AppUtils.readIntField(inParcel, header);
                            break;
                        default:
                            AppUtils.skipUnknown(inParcel, header);
                            break;
                    }
                }

                AppUtils.checkEnd(inParcel, end);
                return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
            }
            case 11: {
                int end = AppUtils.readHeader(inParcel);
                int firstInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int secondInt = 0;
                int thirdInt = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        firstInt = AppUtils.readIntField(inParcel, header);
                    } else if (field == '\u0002') {
                        firstFlag = AppUtils.readBoolean(inParcel, header);
                    } else if (field == '\u0003') {
                        secondFlag = AppUtils.readBoolean(inParcel, header);
                    } else if (field == '\u0004') {
                        secondInt = AppUtils.readIntField(inParcel, header);
                    } else if (field != '\u0005') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        thirdInt = AppUtils.readIntField(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new RootTelemetryConfiguration(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
            }
            case 12: {
                int end = AppUtils.readHeader(inParcel);
                Bundle extras = null;
                Feature[] features = null;
                ConnectionTelemetryConfiguration configuration = null;
                int number = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        extras = AppUtils.readBundle(inParcel, header);
                    } else if (field == '\u0002') {
                        features = AppUtils.readTypedArray(inParcel, header, Feature.CREATOR);
                    } else if (field == '\u0003') {
                        number = AppUtils.readIntField(inParcel, header);
                    } else if (field != '\u0004') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        configuration = (ConnectionTelemetryConfiguration) AppUtils.readParcelable(inParcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                zzk result = new zzk();
                result.h = extras;
                result.i = features;
                result.j = number;
                result.k = configuration;
                return result;
            }
            case 13: {
                int end = AppUtils.readHeader(inParcel);
                RootTelemetryConfiguration rootConfiguration = null;
                int[] firstArray = null;
                int[] secondArray = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int number = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            rootConfiguration = (RootTelemetryConfiguration) AppUtils.readParcelable(inParcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case '\u0002':
                            firstFlag = AppUtils.readBoolean(inParcel, header);
                            break;
                        case '\u0003':
                            secondFlag = AppUtils.readBoolean(inParcel, header);
                            break;
                        case '\u0004': {
                            int size = AppUtils.readSize(inParcel, header);
                            int position = inParcel.dataPosition();
                            firstArray = null;
                            if (size != 0) {
                                firstArray = inParcel.createIntArray();
                                inParcel.setDataPosition(position + size);
                                break;
                            } else {
                                break;
                            }
                        }
                        case '\u0005':
                            number = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0006': {
                            int size = AppUtils.readSize(inParcel, header);
                            int position = inParcel.dataPosition();
                            secondArray = null;
                            if (size != 0) {
                                secondArray = inParcel.createIntArray();
                                inParcel.setDataPosition(position + size);
                                break;
                            } else {
                                break;
                            }
                        }
                        default:
                            AppUtils.skipUnknown(inParcel, header);
                            break;
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new ConnectionTelemetryConfiguration(rootConfiguration, firstFlag, secondFlag, firstArray, number, secondArray);
            }
            case 14: {
                int end = AppUtils.readHeader(inParcel);
                int number = 0;
                String name = null;
                IBinder iBinder = null;
                Scope[] scopes = GetServiceRequest.v;
                Bundle extras = new Bundle();
                Feature[] features = GetServiceRequest.w;
                // field 11 starts out with the same default array as field 10
                Feature[] otherFeatures = features;
                Account account = null;
                String tag = null;
                boolean firstFlag = false;
                int firstInt = 0;
                int secondInt = 0;
                boolean secondFlag = false;
                int thirdInt = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        firstInt = AppUtils.readIntField(inParcel, header);
                    } else if (field == '\u0002') {
                        secondInt = AppUtils.readIntField(inParcel, header);
                    } else if (field == '\u0003') {
                        thirdInt = AppUtils.readIntField(inParcel, header);
                    } else if (field == '\u0004') {
                        name = AppUtils.readString(inParcel, header);
                    } else if (field == '\u0005') {
                        iBinder = AppUtils.readStrongBinder(inParcel, header);
                    } else if (field == '\u0006') {
                        scopes = AppUtils.readTypedArray(inParcel, header, Scope.CREATOR);
                    } else if (field == '\u0007') {
                        extras = AppUtils.readBundle(inParcel, header);
                    } else if (field == '\b') {
                        account = (Account) AppUtils.readParcelable(inParcel, header, Account.CREATOR);
                    } else if (field == '\n') {
                        features = AppUtils.readTypedArray(inParcel, header, Feature.CREATOR);
                    } else if (field == '\u000b') {
                        otherFeatures = AppUtils.readTypedArray(inParcel, header, Feature.CREATOR);
                    } else if (field == '\f') {
                        firstFlag = AppUtils.readBoolean(inParcel, header);
                    } else if (field == '\r') {
                        number = AppUtils.readIntField(inParcel, header);
                    } else if (field == '\u000e') {
                        secondFlag = AppUtils.readBoolean(inParcel, header);
                    } else if (field != '\u000f') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        tag = AppUtils.readString(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new GetServiceRequest(firstInt, secondInt, thirdInt, name, iBinder, scopes, extras, account, features, otherFeatures, firstFlag, number, secondFlag, tag);
            }
            case 15:
                return new DynamicFeature(inParcel);
            case 16:
                return new DynamicProduct(inParcel);
            case 17: {
                DynamicTutorial tutorial = new DynamicTutorial();
                tutorial.colorAccent = inParcel.readInt();
                tutorial.backgroundAware = inParcel.readInt();
                tutorial.typeDark = inParcel.readInt();
                tutorial.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(inParcel);
                tutorial.subtitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(inParcel);
                tutorial.description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(inParcel);
                tutorial.index = inParcel.readInt();
                tutorial.tintImage = inParcel.readByte() != 0;
                tutorial.showDescription = inParcel.readByte() != 0;
                tutorial.sharedElement = inParcel.readByte() != 0;
                return tutorial;
            }
            case 18:
                return new ImagePreview(inParcel.readString(), (Uri) inParcel.readParcelable(Uri.class.getClassLoader()), (Uri) inParcel.readParcelable(Uri.class.getClassLoader()), inParcel.readString(), inParcel.readString());
            case 19: {
                int end = AppUtils.readHeader(inParcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                int fourthInt = 0;
                int fifthInt = 0;
                int sixthInt = 0;
                zzga nestedParcel = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0002':
                            firstFlag = AppUtils.readBoolean(inParcel, header);
                            break;
                        case '\u0003':
                            secondInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0004':
                            secondFlag = AppUtils.readBoolean(inParcel, header);
                            break;
                        case '\u0005':
                            thirdInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0006':
                            nestedParcel = (zzga) AppUtils.readParcelable(inParcel, header, zzga.CREATOR);
                            break;
                        case '\u0007':
                            thirdFlag = AppUtils.readBoolean(inParcel, header);
                            break;
                        case '\b':
                            fourthInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\t':
                            fifthInt = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\n':
                            fourthFlag = AppUtils.readBoolean(inParcel, header);
                            break;
                        case '\u000b':
                            sixthInt = AppUtils.readIntField(inParcel, header);
                            break;
                        default:
                            AppUtils.skipUnknown(inParcel, header);
                            break;
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzbfl(firstInt, firstFlag, secondInt, secondFlag, thirdInt, nestedParcel, thirdFlag, fourthInt, fifthInt, fourthFlag, sixthInt);
            }
            case 20: {
                int end = AppUtils.readHeader(inParcel);
                String firstString = null;
                String secondString = null;
                boolean flag = false;
                int number = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        firstString = AppUtils.readString(inParcel, header);
                    } else if (field == '\u0002') {
                        flag = AppUtils.readBoolean(inParcel, header);
                    } else if (field == '\u0003') {
                        number = AppUtils.readIntField(inParcel, header);
                    } else if (field != '\u0004') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        secondString = AppUtils.readString(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzbln(firstString, flag, number, secondString);
            }
            case 21: {
                int end = AppUtils.readHeader(inParcel);
                String name = null;
                Bundle extras = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        name = AppUtils.readString(inParcel, header);
                    } else if (field == '\u0002') {
                        extras = AppUtils.readBundle(inParcel, header);
                    } else {
                        AppUtils.skipUnknown(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzblx(name, extras);
            }
            case 22: {
                int end = AppUtils.readHeader(inParcel);
                String text = null;
                int secondInt = 0;
                int versionCode = 0;
                int firstInt = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        firstInt = AppUtils.readIntField(inParcel, header);
                    } else if (field == '\u0002') {
                        text = AppUtils.readString(inParcel, header);
                    } else if (field == '\u0003') {
                        secondInt = AppUtils.readIntField(inParcel, header);
                    } else if (field != '\u03e8') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        versionCode = AppUtils.readIntField(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzblz(versionCode, firstInt, text, secondInt);
            }
            case 23: {
                int end = AppUtils.readHeader(inParcel);
                int first = 0;
                int second = 0;
                int third = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        first = AppUtils.readIntField(inParcel, header);
                    } else if (field == '\u0002') {
                        second = AppUtils.readIntField(inParcel, header);
                    } else if (field != '\u0003') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        third = AppUtils.readIntField(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzbrs(first, second, third);
            }
            case 24: {
                int end = AppUtils.readHeader(inParcel);
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        firstBinder = AppUtils.readStrongBinder(inParcel, header);
                    } else if (field != '\u0002') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        secondBinder = AppUtils.readStrongBinder(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzbuc(firstBinder, secondBinder);
            }
            case 25: {
                int end = AppUtils.readHeader(inParcel);
                int number = 0;
                String text = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0002') {
                        text = AppUtils.readString(inParcel, header);
                    } else if (field != '\u0003') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        number = AppUtils.readIntField(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzbwi(text, number);
            }
            case 26: {
                int end = AppUtils.readHeader(inParcel);
                String firstString = null;
                String secondString = null;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        firstString = AppUtils.readString(inParcel, header);
                    } else if (field != '\u0002') {
                        AppUtils.skipUnknown(inParcel, header);
                    } else {
                        secondString = AppUtils.readString(inParcel, header);
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzbxd(firstString, secondString);
            }
            case 27: {
                int end = AppUtils.readHeader(inParcel);
                zzs firstClientParcel = null;
                zzm secondClientParcel = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                int number = 0;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstString = AppUtils.readString(inParcel, header);
                            break;
                        case '\u0002':
                            secondString = AppUtils.readString(inParcel, header);
                            break;
                        case '\u0003':
                            firstClientParcel = (zzs) AppUtils.readParcelable(inParcel, header, zzs.CREATOR);
                            break;
                        case '\u0004':
                            secondClientParcel = (zzm) AppUtils.readParcelable(inParcel, header, zzm.CREATOR);
                            break;
                        case '\u0005':
                            number = AppUtils.readIntField(inParcel, header);
                            break;
                        case '\u0006':
                            thirdString = AppUtils.readString(inParcel, header);
                            break;
                        default:
                            AppUtils.skipUnknown(inParcel, header);
                            break;
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzbyy(firstString, secondString, firstClientParcel, secondClientParcel, number, thirdString);
            }
            case 28: {
                int end = AppUtils.readHeader(inParcel);
                long firstLong = 0;
                long secondLong = 0;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                Bundle extras = null;
                String fourthString = null;
                boolean flag = false;
                while (inParcel.dataPosition() < end) {
                    int header = inParcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstLong = AppUtils.readLong(inParcel, header);
                            break;
                        case '\u0002':
                            secondLong = AppUtils.readLong(inParcel, header);
                            break;
                        case '\u0003':
                            flag = AppUtils.readBoolean(inParcel, header);
                            break;
                        case '\u0004':
                            firstString = AppUtils.readString(inParcel, header);
                            break;
                        case '\u0005':
                            secondString = AppUtils.readString(inParcel, header);
                            break;
                        case '\u0006':
                            thirdString = AppUtils.readString(inParcel, header);
                            break;
                        case '\u0007':
                            extras = AppUtils.readBundle(inParcel, header);
                            break;
                        case '\b':
                            fourthString = AppUtils.readString(inParcel, header);
                            break;
                        default:
                            AppUtils.skipUnknown(inParcel, header);
                            break;
                    }
                }
                AppUtils.checkEnd(inParcel, end);
                return new zzcl(firstLong, secondLong, flag, firstString, secondString, thirdString, extras, fourthString);
            }
            default:
                return ParcelImpl.CREATOR.createFromParcel(inParcel);
        }
    }
}
