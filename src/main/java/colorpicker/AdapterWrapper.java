/*
 * Implements many unrelated callback and provider interfaces in one class. The int kind is fixed
 * at construction, and each method casts the untyped target to whatever type it needs. Ad
 * mediation callbacks forward to an AdapterListenerProxy. Signal callbacks write a Parcel to a
 * SignalCallbackProxy. The image-scanning methods read target as a BitMatrix: calculateSymmetry
 * calls computeLineScore, which calls scanLineEdge twice. Only create, onValueChanged and
 * onApplyWindowInsets switch on kind; the other methods assume target already holds their type, so
 * calling one on a wrapper built for another purpose throws ClassCastException.
 */
package colorpicker;

import actions.Callback;

import ads.mediation.bridge.AdapterListenerProxy;
import ads.mediation.bridge.BinderProxy;
import ads.mediation.bridge.ParcelHelper;
import ads.mediation.bridge.RewardItemProxy;
import ads.mediation.bridge.SignalCallbackProxy;

import android.app.Application;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.billingclient.api.Purchase;
import app.billing.TaggedHandler;
import app.dialogs.ClickDispatcher;
import app.ui.ValueChangeListener;

import com.google.zxing.common.BitMatrix;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.android.dynamic.support.widget.DynamicExtendedFloatingActionButton;

import check.Checks;

import androidx.core.view.inputmethod.InputContentInfoCompat;


import detector.CodeMatch;
import com.google.zxing.ResultPoint;
import detector.ScanBounds;

import drawer.DrawerContainer;

import fab.ButtonSize;

import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;


import lifecycle.ApplicationHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import provider.ApplicationProvider;
import provider.DelegatingProvider;
import provider.ProviderLink;
import provider.ProviderOption;
import provider.ProviderSetup;
import provider.ProviderSource;
import provider.ValueSupplier;

import shared.BillingConnection;

import com.google.zxing.NotFoundException;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import ui.layout.MarginAdjustingFrameLayout;

import viewcompat.ContentInfoBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import widgets.InsetAwareLayout;

public final class AdapterWrapper implements ValueChangeListener, Callback,
        InitializationStatus, MediationBannerAdCallback, MediationInterstitialAdCallback,
        MediationNativeAdCallback, MediationAppOpenAdCallback,
        SignalCallbacks, RewardItem, ButtonSize, ProviderSource, ValueSupplier,
        OnApplyWindowInsetsListener {

    /**
     * Selects the branch taken by create, onValueChanged and onApplyWindowInsets; it is final, so
     * a wrapper never changes role after construction.
     */
    public final int kind;

    /**
     * Untyped payload that every method casts on use; it is public and mutable, so callers may
     * replace it after construction.
     */
    public Object target;

    /**
     * Builds a kind 18 wrapper with a null target; under create's default branch, that null target
     * throws IllegalStateException.
     */
    public AdapterWrapper() {
        kind = 18;
    }

    /**
     * Wraps the given target; the kind selects how the shared callbacks behave.
     *
     * @param kind   The kind of wrapper.
     * @param target Object to be used by this {@link AdapterWrapper}.
     */
    public AdapterWrapper(int kind, @Nullable Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores the connection's service cast to u_2, so a service of another type fails here rather
     * than at first use.
     */
    public AdapterWrapper(BillingConnection connection) {
        kind = 5;
        target = (u_2) connection.service;
    }

    /**
     * Builds a kind 4 wrapper whose target becomes a list of Purchase objects; a null array yields
     * an empty list.
     */
    public AdapterWrapper(@Nullable JSONArray jsonArray) {
        this(4, null);

        ArrayList<Purchase> arrayList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for entries that are not objects, and those entries
                // are skipped. For example, [{...}, 5, {...}] gives two purchases.
                JSONObject json = jsonArray.optJSONObject(i);
                if (json != null) {
                    arrayList.add(new Purchase(json));
                }
            }
        }
        // Replaces the null target set by the delegated constructor.
        target = arrayList;
    }

    /**
     * Kind 14 wrapper whose target owns a new EmojiEditTextHelper for the given field.
     */
    public AdapterWrapper(EditText editText) {
        kind = 14;
        target = new EmojiEditTextHelper(editText);
    }

    public AdapterWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 3;
        // InputContentInfoCompat wraps the platform content info on SDK 25 and later and keeps the
        // values itself on earlier levels.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new InputContentInfoCompat(contentUri, description, linkUri);
        } else {
            target = new InputContentInfoCompat(contentUri, description, linkUri);
        }
    }

    /**
     * Scores the line in both directions and normalises the total. For example, runs of 70 and 84
     * give 154 / 14 = 11; if only one is NaN, the other is divided by 7; if both are NaN, the
     * result stays NaN.
     */
    public float calculateSymmetry(ResultPoint firstPattern, ResultPoint secondPattern) {
        float symmetryF = computeLineScore((int) firstPattern.getX(), (int) firstPattern.getY(),
                (int) secondPattern.getX(), (int) secondPattern.getY());

        float symmetryG = computeLineScore((int) secondPattern.getX(), (int) secondPattern.getY(),
                (int) firstPattern.getX(), (int) firstPattern.getY());

        // Averages both directions, falling back to the one that could be measured
        return Float.isNaN(symmetryF)
                ? symmetryG / 7.0f
                : Float.isNaN(symmetryG)
                ? symmetryF / 7.0f
                : (symmetryF + symmetryG) / 14.0f;
    }

    /**
     * Searches a window of maxVariance × moduleSizeEstimate pixels on each side of the start,
     * clamped to the image. Example: module 4, variance 5 and start x 10 on a 100-wide image give
     * radius 20 and columns 0 to 30. Throws NotFoundException when nothing is found.
     */
    public CodeMatch locateFinderPattern(float moduleSizeEstimate, float maxVariance, int startX, int startY)
            throws NotFoundException {

        // The radius is truncated to whole pixels before the window is clamped to the image edges.
        int maxWindowRadius = (int) (maxVariance * moduleSizeEstimate);
        int xStart = Math.max(0, startX - maxWindowRadius);
        int xEnd = Math.min(((BitMatrix) target).getWidth() - 1, startX + maxWindowRadius);

        // A window narrower than three module widths cannot hold a pattern. For example, module 4
        // needs a span of at least 12 pixels.
        if (xEnd - xStart < 3.0f * moduleSizeEstimate) {
            throw NotFoundException.getNotFoundInstance();
        }

        int yStart = Math.max(0, startY - maxWindowRadius);
        int yEnd = Math.min(((BitMatrix) target).getHeight() - 1, startY + maxWindowRadius);

        if (yEnd - yStart < 3.0f * moduleSizeEstimate) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The template takes the same clamped window and module size; its matchesRatio,
        // confirmCenter and candidates drive the rest of the search.
        ScanBounds patternTemplate = new ScanBounds((BitMatrix) target, xStart, yStart, xEnd - xStart,
                yEnd - yStart, moduleSizeEstimate);

        BitMatrix image = (BitMatrix) target;
        int height = patternTemplate.height;
        // Rows are visited from the window centre outwards.
        int middleY = height / 2 + patternTemplate.startY;
        int ix = patternTemplate.startX;
        int xMax = ix + patternTemplate.width;
        int[] stateCount = new int[3];

        // For a height of 5, the row offsets are 0, -1, 1, -2, 2, so rows nearer the start point
        // are tried first.
        for (int i = 0; i < height; i++) {
            // Rows are scanned outwards from the middle, alternating below and above
            int offset = (i & 1) == 0 ? (i + 1) / 2 : -((i + 1) / 2);
            int y = offset + middleY;
            // Run counts are reset for each row, so a pattern is never assembled across rows.
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int x = ix;
            // Skip leading white pixels
            while (x < xMax && !image.get(x, y)) {
                x++;
            }
            // Leading white pixels are skipped, so the first pixel seen here is black. That pixel
            // moves the state to 1, and stateCount[0] stays 0 for the first test in a row.
            int currentState = 0;
            while (x < xMax) {
                boolean isBlack = image.get(x, y);
                if (isBlack) {
                    // Black pixel
                    if (currentState == 1) { // Counting black pixels
                        stateCount[1]++;
                    } else { // Counting white pixels
                        // A black pixel after the white run closes a white-black-white triple in
                        // stateCount[0..2], which is then tested against the template.
                        if (currentState == 2) { // A winner?
                            if (patternTemplate.matchesRatio(stateCount)) { // Yes
                                CodeMatch confirmed = patternTemplate.confirmCenter(y, x, stateCount);
                                if (confirmed != null) {
                                    return confirmed;
                                }
                            }
                            // On a miss, the last white run becomes the leading white, and
                            // counting restarts on the current black pixel. For example, counts 2,
                            // 5, 3 become 3, 1, 0.
                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                        } else {
                            // Only reached from state 0, on the first black pixel of a row.
                            stateCount[++currentState]++;
                        }
                    }
                } else { // White pixel
                    // The first white pixel after a black run moves the state to 2, and the same
                    // pixel is counted there.
                    if (currentState == 1) { // Counting black pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
                x++;
            }
            // Tests the triple still open at the row end, passing xMax as the column.
            if (patternTemplate.matchesRatio(stateCount)) {
                CodeMatch confirmed = patternTemplate.confirmCenter(y, xMax, stateCount);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        // When no row confirmed a centre, it falls back to the first entry the template collected.
        // It throws only when that list is empty.
        ArrayList candidates = patternTemplate.candidates;
        if (candidates.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (CodeMatch) candidates.get(0);
    }

    // Walks the line from one point to the other and measures a black-white-black run.
    public final float scanLineEdge(int fromX, int fromY, int toX, int toY) {
        // For steep lines, x and y are swapped so the loop always steps along the longer axis, one
        // pixel per iteration.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);

        int tempFrom;
        int tempTo;
        if (steep) {
            tempFrom = fromX;
            fromX = fromY;
            fromY = tempFrom;
            tempTo = toX;
            toX = toY;
            toY = tempTo;
        }

        int deltaX = Math.abs(toX - fromX);
        int deltaY = Math.abs(toY - fromY);

        // Bresenham error term: y advances once the accumulated deltaY exceeds half of deltaX.
        int error = -deltaX / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;

        int x = fromX;
        int mean = 0;
        // Stepping one past toX makes the loop visit the end point itself.
        int patternFace = toX + xStep;

        for (int y = fromY; x != patternFace; x += xStep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // State 0 waits for a white pixel, state 1 for black, and state 2 for white again. For
            // the row B B W W B B B W from x 0, the state becomes 1 at x 2 and 2 at x 4, and the
            // method returns at x 7.
            if (mean == 1 == ((BitMatrix) target).get(realX, realY)) {
                if (mean == 2) {
                    // Returns v1_2.n for the current point and the start point.
                    return v1_2.n(x, y, fromX, fromY);
                }
                mean += 1;
            }

            error += deltaY;
            if (error > 0) {
                // Stops once y has reached toY and would need to step past it.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= deltaX;
            }
        }
        // A line that ends inside the second black run reports v1_2.n for the point one past the
        // end; fewer transitions give NaN.
        return mean == 2 ? v1_2.n(patternFace, toY, fromX, fromY) : Float.NaN;
    }

    /**
     * Adds the scan from start to end to a scan from the start in the opposite direction, so the
     * result covers the full line through the start point.
     */
    public float computeLineScore(int alignmentX, int alignmentY, int timingX, int timingY) {
        BitMatrix image = (BitMatrix) target;
        int patternSize = image.getWidth();
        int modulesBetween = image.getHeight();

        // Its NaN result propagates through the sum, which is how calculateSymmetry sees an
        // unmeasurable direction.
        float alignmentScore = scanLineEdge(alignmentX, alignmentY, timingX, timingY);

        // Mirror the end point through the start point, clamped to the image
        int differenceX = alignmentX - (timingX - alignmentX);
        int scaleX;
        float scaleFactor;
        // When the mirrored x falls off the image, both axes are shortened by the same factor. For
        // example, from (10,20) towards (30,25): the mirror x is -10, the factor is 10 / 20 = 0.5,
        // the x is clamped to 0 and the y becomes 20 - 5 * 0.5 = 17.
        if (differenceX < 0) {
            scaleFactor = (float) alignmentX / (alignmentX - differenceX);
            scaleX = 0;
        } else if (differenceX >= patternSize) {
            scaleFactor = (float) (patternSize - 1 - alignmentX) / (differenceX - alignmentX);
            scaleX = patternSize - 1;
        } else {
            scaleFactor = 1.0f;
            scaleX = differenceX;
        }
        // The y clamp below can shrink the factor again, and x is then recomputed with it so the
        // mirrored point stays on the same line.
        int alignmentY2 = (int) (alignmentY - (timingY - alignmentY) * scaleFactor);


        if (alignmentY2 < 0) {
            scaleFactor = (float) alignmentY / (alignmentY - alignmentY2);
            alignmentY2 = 0;
        } else if (alignmentY2 >= modulesBetween) {
            scaleFactor = (float) (modulesBetween - 1 - alignmentY) / (alignmentY2 - alignmentY);
            alignmentY2 = modulesBetween - 1;
        } else {
            scaleFactor = 1.0f;
        }
        // Reuses the clamped x from the first step, scaled by the factor from the y step.
        scaleX = (int) (alignmentX + (scaleX - alignmentX) * scaleFactor);

        alignmentScore += scanLineEdge(alignmentX, alignmentY, scaleX, alignmentY2);

        // The start pixel is counted by both runs
        return alignmentScore - 1.0f;
    }

    @Override
    public boolean perform(View view) {
        // Closes the view with true only when it is a drawer view and its lock mode is not 2; it
        // returns whether it did so.
        DrawerContainer drawer = (DrawerContainer) target;
        if (DrawerContainer.isDrawerView(view) && drawer.getLockMode(view) != 2) {
            drawer.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    @Override
    public void onAdClosed() {
        // Each ad callback below calls Checks.checkMainThread before logging and forwarding.
        Checks.checkMainThread();
        zzo.zze("Adapter called onAdClosed.");
        // A RemoteException from the proxy is passed to zzo.zzl and not rethrown, so the adapter's
        // call returns normally.
        try {
            ((AdapterListenerProxy) target).onAdClosed();
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        // Logs the code, message and domain, then forwards the converted error from adError.zza().
        Checks.checkMainThread();
        zzo.zze("Adapter called onAdFailedToShow.");
        zzo.zzj("Mediation ad failed to show: Error Code = " + adError.getCode() + ". Error Message = "
                + adError.getMessage() + " Error Domain = " + adError.getDomain());
        try {
            ((AdapterListenerProxy) target).onAdFailedToShow(adError.zza());
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public void onAdFailedToShow(String str) {
        Checks.checkMainThread();
        zzo.zze("Adapter called onAdFailedToShow.");
        zzo.zzj("Mediation ad failed to show: " + str);
        try {
            ((AdapterListenerProxy) target).onAdFailedToShow(str);
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public void reportAdClicked() {
        Checks.checkMainThread();
        zzo.zze("Adapter called reportAdClicked.");
        try {
            ((AdapterListenerProxy) target).onAdClicked();
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public void reportAdImpression() {
        Checks.checkMainThread();
        zzo.zze("Adapter called reportAdImpression.");
        try {
            ((AdapterListenerProxy) target).onAdImpression();
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public int getWidth() {
        // Width, height and both paddings all report the button's collapsed values, so the size is
        // square with equal start and end padding.
        return ((DynamicExtendedFloatingActionButton) target).getCollapsedSize();
    }

    @Override
    public int getPaddingEnd() {
        return ((DynamicExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    @Override
    public int getPaddingStart() {
        return ((DynamicExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    @Override
    public int getHeight() {
        return ((DynamicExtendedFloatingActionButton) target).getCollapsedSize();
    }

    @NonNull
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Layout params use the collapsed size for both dimensions.
        return new ViewGroup.LayoutParams(
                ((DynamicExtendedFloatingActionButton) target).getCollapsedSize(),
                ((DynamicExtendedFloatingActionButton) target).getCollapsedSize());
    }

    @Override
    public void onVideoComplete() {
        Checks.checkMainThread();
        zzo.zze("Adapter called onVideoComplete.");
        // A completed video is reported to the proxy as onVideoEnd.
        try {
            ((AdapterListenerProxy) target).onVideoEnd();
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public void onVideoPlay() {
        Checks.checkMainThread();
        zzo.zze("Adapter called onVideoPlay.");
        try {
            ((AdapterListenerProxy) target).onVideoPlay();
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public String getType() {
        // A null target or a RemoteException both yield null; getAmount uses 0 in the same cases.
        if (target != null) {
            try {
                return ((RewardItemProxy) target).getType();
            } catch (RemoteException re) {
                zzo.zzk("Could not forward getType to RewardItem", re);
            }
        }
        return null;
    }

    @Override
    public int getAmount() {
        if (target != null) {
            try {
                return ((RewardItemProxy) target).getAmount();
            } catch (RemoteException re) {
                zzo.zzk("Could not forward getAmount to RewardItem", re);
            }
        }
        return 0;
    }

    @Override
    public Object get() {
        // Providers created through get and through create behave the same.
        return create();
    }

    @Override
    public Object create() {
        // Kinds 15, 16 and 17 build new objects from target; any other kind delegates to a
        // ProviderSource target.
        switch (kind) {
            case 15: {
                ProviderLink link = (ProviderLink) target;
                return new TaggedHandler(13, link.next);
            }
            case 16: {
                Application application = ((ApplicationHolder) target).application;
                return new ApplicationProvider(application);
            }
            case 17: {
                // ProviderSetup.prepare runs before the DelegatingProvider is built on each call.
                ProviderSetup.prepare(ProviderOption.DEFAULT);
                return new DelegatingProvider((AdapterWrapper) target);
            }
            default: {
                ProviderSource source = (ProviderSource) target;
                // A wrapper with a null source fails here rather than with a NullPointerException.
                if (source == null) {
                    throw new IllegalStateException();
                }
                return source.create();
            }
        }
    }

    @Override
    public void onValueChanged(int previousValue, int value) {
        // Kind 0 expects a ClickDispatcher whose target is the popup; every other kind expects the
        // popup itself.
        switch (kind) {
            default:
                // Passes the new value to v1_2.Q before notifying the popup's listener.
                v1_2.Q(value);
                ColorPickerPopup popup = (ColorPickerPopup) target;
                ValueChangeListener listener = popup.listener;
                if (listener != null) {
                    listener.onValueChanged(previousValue, value);
                }
                // The popup is dismissed even when it has no listener. ColorPickerPopup creates
                // kind 1 wrappers for its grid, so a pick there always closes the popup.
                popup.dismiss();
                break;
            // Forwards the change without dismissing the popup.
            case 0:
                listener = ((ColorPickerPopup) ((ClickDispatcher) target).target).listener;
                if (listener != null) {
                    listener.onValueChanged(previousValue, value);
                }
                break;
        }
    }

    @Override
    public void onAdLeftApplication() {
        Checks.checkMainThread();
        zzo.zze("Adapter called onAdLeftApplication.");
        try {
            ((AdapterListenerProxy) target).onAdLeftApplication();
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public void onAdOpened() {
        Checks.checkMainThread();
        zzo.zze("Adapter called onAdOpened.");
        try {
            ((AdapterListenerProxy) target).onAdOpened();
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        // Both branches return the insets they received, never a consumed copy.
        switch (kind) {
            case 19: {
                MarginAdjustingFrameLayout layout = (InsetAwareLayout) target;
                // Edges are read and margins updated only when at least one side opts in;
                // otherwise the layout keeps its previous inset values.
                if (layout.addLeftInset || layout.addRightInset
                        || layout.addTopInset || layout.addBottomInset) {
                    Insets edges = insets.getInsets(655);
                    layout.bottomInset = edges.bottom;
                    layout.topInset = edges.top;
                    layout.rightInset = edges.right;
                    layout.leftInset = edges.left;
                    layout.updateMargins();
                }
                return insets;
            }
            default: {
                WindowInsetsCompat insetsCompat = insets;

                CoordinatorLayout cl = (CoordinatorLayout) target;

                // Nothing runs when the insets equal the layout's last window insets, so repeated
                // dispatches do not request layout.
                if (!Objects.equals(cl.getLastWindowInsets(), insets)) {
                    boolean topInset = insets.getSystemWindowInsetTop() > 0;
                    // The layout stops skipping its draw pass when there is a top inset or a
                    // background.
                    cl.setWillNotDraw(!topInset && cl.getBackground() == null);

                    // Consumed insets are not offered to any child.
                    if (!insetsCompat.isConsumed()) {
                        final int childCount = cl.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = cl.getChildAt(i);
                            if (child.getFitsSystemWindows()) {
                                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                                // Each behavior receives the insets returned by the previous one,
                                // and the loop stops at the first behavior that consumes them.
                                if (lp.getBehavior() != null && (insetsCompat = lp.getBehavior()
                                        .onApplyWindowInsets(cl, child, insetsCompat)).isConsumed()) {
                                    break;
                                }
                            }
                        }
                    }

                    cl.requestLayout();
                }
                break;
            }
        }

        return insets;
    }

    @Override
    public void onFailure(AdError adError) {
        try {
            // Each signal callback obtains a parcel from the proxy, writes one value and sends it
            // with its own code: 1 for success, 2 for a string failure and 3 for an AdError
            // failure.
            BinderProxy proxy = (SignalCallbackProxy) target;
            zze error = adError.zza();
            Parcel parcel = proxy.obtainParcel();
            ParcelHelper.writeParcelable(parcel, error);
            // The AdError is converted by zza() before being written as a parcelable.
            proxy.sendParcel(parcel, 3);
        } catch (RemoteException re) {
            zzo.zzh("", re);
        }
    }

    @Override
    public void onFailure(@NonNull String reason) {
        try {
            BinderProxy proxy = (SignalCallbackProxy) target;
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(reason);
            proxy.sendParcel(parcel, 2);
        } catch (RemoteException re) {
            zzo.zzh("", re);
        }
    }

    @Override
    public void onSuccess(@NonNull String eventName) {
        try {
            BinderProxy proxy = (SignalCallbackProxy) target;
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(eventName);
            proxy.sendParcel(parcel, 1);
        } catch (RemoteException re) {
            zzo.zzh("", re);
        }
    }

    @Override
    public void onVideoMute() {
    }

    @Override
    public void onVideoPause() {
        Checks.checkMainThread();
        zzo.zze("Adapter called onVideoPause.");
        try {
            ((AdapterListenerProxy) target).onVideoPause();
        } catch (RemoteException re) {
            zzo.zzl("#007 Could not call remote method.", re);
        }
    }

    @Override
    public void onVideoUnmute() {
    }

    @Override
    public Map getAdapterStatusMap() {
        // Throws ClassCastException if target is not a HashMap.
        return (HashMap) target;
    }
}
