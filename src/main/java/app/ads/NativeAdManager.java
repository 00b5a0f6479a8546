/*
 * Loads a native ad once consent allows it, fills an inflated layout with the ad's assets and
 * places that layout in the preview header. onAdsReady either requests a new ad or reuses the
 * stored one. A new ad goes to NativeLoadListener, which stores it and then calls populateAdView
 * and attachToPreview, the same two steps used for reuse. The ad, its view and the inflated root
 * are shared fields, and populateAdView must run before attachToPreview. onDestroy releases the ad
 * and its view and resets the loaded flag.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calranix.theme.R;
import com.calranix.theme.activity.PreviewActivity;

import ads.activity.AdPreviewActivity;
import ads.consent.BaseAdManager;
import ads.consent.ConsentManager;
import app.theme.export.ThemeUtils;
import app.view.ViewUtils;

/**
 * Ad manager class to manage the native ads.
 */
public final class NativeAdManager extends BaseAdManager {

    /**
     * Native ad instance.
     */
    public NativeAd nativeAd;

    /**
     * Host instance to set the ad views to the container.
     */
    public final AdPreviewActivity host;

    /**
     * Native ad view instance.
     */
    public NativeAdView nativeAdView;

    /**
     * Native ad's container view instance which will be set to the preview later.
     */
    public View adContainerView;

    /**
     * Constructor to initialize the native ad manager.
     *
     * @param host Host instance to set the ad views to the container.
     */
    public NativeAdManager(@NonNull AdPreviewActivity host) {
        this.host = host;

        if (((PreviewActivity) host).isAdEnabled()) {
            ConsentManager.initializeInstance(host);
            ConsentManager.getInstance().requestConsentUpdate(this, host);
        }
    }

    @Override
    public void onDestroy() {
        // Reset first so the flag is cleared even when there is nothing to release.
        loaded = false;

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        // With no ad view but a leftover inflated root, removal is still attempted. With neither,
        // there is nothing to detach.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        } else if (adContainerView == null) {
            return;
        }

        try {
            if (host.getAdContainer() != null && host.getAdContainer().getChildCount() > 0) {
                // The inflated root is preferred because attachToPreview inserts it. The ad view
                // is only a descendant found inside it.
                View view = adContainerView != null ? adContainerView : nativeAdView;
                host.getAdContainer().removeView(view);
            }
        } catch (Exception ignored) {
            // Do nothing.
        } finally {
            nativeAdView = null;
        }
    }

    @Override
    public void onResume() {
        // Without a view nothing was shown, so there is nothing to refresh. With one, onAdsReady
        // inflates and attaches a fresh layout for the stored ad.
        if (nativeAdView == null) {
            return;
        }

        if (!((PreviewActivity) host).isAdEnabled()) {
            onDestroy();
            return;
        }

        onAdsReady();
    }

    @Override
    public void onAdsReady() {
        if (!((PreviewActivity) host).isAdEnabled()) {
            onDestroy();
            return;
        }

        if (!ConsentManager.getInstance().isConsentRequired()) {
            try {
                // A stored ad is reused without a new request, but every pass inflates a new
                // layout.
                if (nativeAd != null) {
                    populateAdView();
                    attachToPreview();
                } else {
                    // A load that throws is ignored until onAdsReady runs again.
                    new AdLoader.Builder(host, "YOUR_NATIVE_AD_UNIT_ID")
                            .forNativeAd(new NativeLoadListener(this))
                            .build().loadAd(new AdRequest.Builder().build());
                }
            } catch (Exception ignored) {
                // Do nothing.
            }
        }
    }

    @Override
    public void onPause() {
        // Do nothing.
    }

    /**
     * Populates the native ad view with the loaded native ad.
     */
    public void populateAdView() {
        if (nativeAd == null) {
            return;
        }

        // Inflated without a parent so attachToPreview can place it later.
        adContainerView = LayoutInflater.from(host).inflate(R.layout.ada_native, null);
        nativeAdView = adContainerView.findViewById(R.id.ada_native_ad);

        // If the layout lacks the ad view, adContainerView stays set but nativeAdView is null, so
        // attachToPreview returns early.
        if (nativeAdView == null) {
            return;
        }

        final TextView primary = adContainerView.findViewById(R.id.ada_native_primary);
        final TextView secondary = adContainerView.findViewById(R.id.ada_native_secondary);
        final TextView body = adContainerView.findViewById(R.id.ada_native_body);
        final RatingBar rating = adContainerView.findViewById(R.id.ada_native_rating_bar);

        // Disabled so the bar only displays the ad's rating and cannot be changed by touch.
        if (rating != null) {
            rating.setEnabled(false);
        }

        final Button cta = adContainerView.findViewById(R.id.ada_native_cta);
        final ImageView icon = adContainerView.findViewById(R.id.ada_native_icon);
        final MediaView media = adContainerView.findViewById(R.id.ada_native_media);

        String secondaryText = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String bodyText = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image adIcon = nativeAd.getIcon();

        nativeAdView.setCallToActionView(cta);
        nativeAdView.setHeadlineView(primary);
        nativeAdView.setMediaView(media);
        nativeAdView.setBodyView(body);

        ViewUtils.setTextOrHide(body, bodyText);

        if (secondary != null) {
            secondary.setVisibility(View.VISIBLE);
        }

        // The store is used only when the advertiser is empty. Otherwise the advertiser is used,
        // and with neither the text is null. A store with no advertiser keeps the store text. A
        // store plus an advertiser shows the advertiser.
        if (nativeAd != null && !TextUtils.isEmpty(nativeAd.getStore())
                && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            nativeAdView.setStoreView(secondary);
        } else if (!TextUtils.isEmpty(advertiser)) {
            secondaryText = advertiser;
            nativeAdView.setAdvertiserView(secondary);
        } else {
            secondaryText = null;
        }

        ViewUtils.setTextOrHide(primary, headline);
        ViewUtils.setTextOrHide(cta, callToAction);

        // A positive rating replaces the secondary line. For 4.5 the line is hidden and the bar is
        // set to 4.5. For null or 0 the chosen text goes to setTextOrHide and the bar is hidden.
        if (starRating != null && starRating > 0) {
            if (secondary != null) {
                secondary.setVisibility(View.GONE);
            }

            if (rating != null) {
                rating.setVisibility(View.VISIBLE);
            }

            float starRatingFloat = starRating.floatValue();

            if (rating != null) {
                rating.setRating(starRatingFloat);
            }

            nativeAdView.setStarRatingView(rating);
        } else {
            ViewUtils.setTextOrHide(secondary, secondaryText);

            if (rating != null) {
                rating.setVisibility(View.GONE);
            }
        }

        // The icon view is shown only when both the image and its drawable exist. Any missing
        // piece hides it.
        if (adIcon != null) {
            Drawable iconDrawable = adIcon.getDrawable();

            if (icon != null) {
                if (iconDrawable != null) {
                    icon.setImageDrawable(iconDrawable);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }
        } else if (icon != null) {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the native ad to its view and places it inside the preview header.
     */
    public void attachToPreview() {
        if (nativeAd == null) {
            return;
        }

        if (nativeAdView == null) {
            return;
        }

        // The ad is bound before insertion, and loaded is set only after both guards pass.
        nativeAdView.setNativeAd(nativeAd);

        // The target is looked up by id on the host, not through getAdContainer, which onDestroy
        // uses for removal.
        ViewGroup adContainer = host.findViewById(R.id.ads_preview_header_frame);
        ThemeUtils.replaceChildView(adContainer, adContainerView, true);

        loaded = true;
    }
}
