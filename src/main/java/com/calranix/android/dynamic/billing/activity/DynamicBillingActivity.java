/*
 * Builds a billing screen from product lists passed in the launching intent, with separate
 * sections for one-time products, subscriptions and external apps. Each list is a serialized map
 * of product id to product type, which getProductsFromIntent turns into ProductInfo objects.
 * queryProducts asks the shared BillingManager singleton for product details. onProductsLoaded
 * then rebuilds the section that matches the result's type, checking the manager's purchases map
 * to decide whether each row shows as owned or as an offer to buy. The activity receives these
 * callbacks only between onResume and onPause. The restoring flag changes how snackbars are
 * anchored until onRestoreResult clears it.
 */
package com.calranix.android.dynamic.billing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.p_2;

import app.util.AppUtils;

import app.core.ClickDispatcher;

import app.dispatch.TaggedDispatcher;

import app.core2.MultiHolder;

import app.feedback.AccessibleSnackbar;
import app.feedback.AnchorListener;

import app.billing.BillingEvent;
import app.billing.NotFoundException;
import app.billing.OneTimeOffer;
import app.billing.ProductInfo;
import app.billing.SubscriptionOffer;

import app.billing.ui.BillingButtonListener;
import app.billing.ui.ManageSubscriptionListener;

import app.ui.listener.ClickListener;

import app.holder.ListHolder;

import app.search.BaseActivity;

import app.theme.export.ThemeUtils;

import app.work.CallbackAdapter;
import app.work.DiscountInfo;
import app.work.DrawableUtils;
import app.work.ProductBuilder;

import com.android.billingclient.api.Purchase;
import com.google.android.material.internal.ViewUtils;
import com.calranix.android.dynamic.billing.model.factory.External;
import com.calranix.android.dynamic.support.view.DynamicHeader;
import com.calranix.android.dynamic.support.view.base.DynamicInfoView;
import com.calranix.theme.R;


import androidx.core.text.HtmlCompat;

import app.query.ProductsResult;

import androidx.transition.TransitionManager;

import billing.BillingManager;

import util.DateUtil;
import util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.BillingListener;

import app.message.MessageUtils;

/**
 * Acts as the BillingListener for BillingManager, so every product, purchase and restore update
 * reaches the screen through the overridden callbacks below.
 */
public class DynamicBillingActivity extends BaseActivity
        implements BillingListener {

    /**
     * Root view.
     */
    public ViewGroup rootView;

    /**
     * One time product layout.
     */
    public ViewGroup inAppsLayout;

    /**
     * One time product container.
     */
    public ViewGroup inAppsContainer;

    /**
     * External product container layout.
     */
    public ViewGroup externalsContainer;

    /**
     * Subscription product layout.
     */
    public ViewGroup subscriptionsLayout;

    /**
     * Subscription product container.
     */
    public ViewGroup subscriptionsContainer;

    /**
     * Empty view.
     */
    public ViewGroup emptyViewCard;

    /**
     * Current restore is in progress or not.
     */
    public boolean restoring = false;

    /**
     * Wires up the fixed views once and leaves the screen in its loading state; product rows are
     * built later by the billing callbacks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The view lookups below rely on the content layout existing once super returns, since
        // emptyViewCard is used without a null check.
        super.onCreate(savedInstanceState);

        setTitle(R.string.adb_billing);

        // The header shows the app's own label and the payments icon, not the screen title set
        // just above.
        setHeaderTitle(AppUtils.getAppLabel(getActivityContext()));
        setHeaderIcon(R.drawable.adb_ic_payments);

        // These containers are kept in fields because the billing callbacks clear and refill them
        // long after onCreate returns.
        rootView = findViewById(R.id.adb_billing_root);
        inAppsLayout = findViewById(R.id.adb_billing_inapps_layout);
        inAppsContainer = findViewById(R.id.adb_billing_inapps);
        externalsContainer = findViewById(R.id.adb_billing_externals);
        subscriptionsLayout = findViewById(R.id.adb_billing_subscriptions_layout);
        subscriptionsContainer = findViewById(R.id.adb_billing_subscriptions);
        emptyViewCard = findViewById(R.id.adb_billing_empty_view_card);

        DynamicHeader termsView = findViewById(R.id.adb_billing_terms);
        // The terms row only appears when the terms URL string resource is non-empty; otherwise
        // the whole header is hidden.
        if (!TextUtils.isEmpty(getString(R.string.adb_url_terms))) {
            // The subtitle is built from the terms format string, filled with the toolbar subtitle
            // and the terms URL, and is then read back below to render it as HTML.
            termsView.setSubtitle(String.format(getString(R.string.adb_format_terms),
                    toolbar != null ? toolbar.getSubtitle() : null,
                    getString(R.string.adb_url_terms)));

            // Show the terms subtitle as HTML with clickable links.
            final TextView subtitleView = termsView.getSubtitleView();
            // Reads the subtitle back as set, so the HTML conversion works on the already
            // formatted text.
            final CharSequence subtitle = termsView.getSubtitle();
            final MovementMethod movementMethod = LinkMovementMethod.getInstance();
            if (subtitleView != null) {
                if (subtitle != null && !TextUtils.isEmpty(subtitle)) {
                    final String html = subtitle.toString();
                    // From API level N, HtmlCompat with legacy mode is used; older versions use
                    // the plain Html.fromHtml call. Both turn the markup into styled text.
                    subtitleView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
                    if (movementMethod != null) {
                        // LinkMovementMethod is what makes the links in the rendered HTML respond
                        // to taps; without it the text would only look like links.
                        subtitleView.setMovementMethod(movementMethod);
                    }
                    subtitleView.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty subtitle hides the subtitle view but leaves the terms header
                    // itself visible.
                    subtitleView.setVisibility(View.GONE);
                }
            }
            termsView.setVisibility(View.VISIBLE);
        } else {
            // Hides the terms header entirely when no terms URL is configured.
            MessageUtils.setVisibility(View.GONE, termsView);
        }

        // The empty card and the restore action share BillingButtonListener and are told apart
        // only by its second argument, 0 here and 1 below.
        emptyViewCard.setOnClickListener(new BillingButtonListener(this, 0));

        // Adds the restore action button, using the current actionButtonState from the base class.
        showActionButton(R.drawable.adb_ic_restore, R.string.adb_restore, actionButtonState,
                new BillingButtonListener(this, 1));

        // Shows the progress view and hides the section headers until onProductsLoaded or
        // setEmptyState(true) turns loading off.
        setLoading(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers for billing callbacks only while the activity is in the foreground; onPause
        // undoes this, so updates that arrive while paused are not delivered here.
        BillingManager.getInstance().addListener(this);
    }

    @Override
    public final void onPause() {
        // Unregisters before super.onPause, which mirrors the order used for registration in
        // onResume.
        BillingManager.getInstance().listeners.remove(this);
        super.onPause();
    }

    @Override
    public final void handleIntent(@Nullable Intent intent, boolean fromNewIntent) {
        super.handleIntent(intent, fromNewIntent);
        // Only intents that carry an action add the app bar header and load external products;
        // intents without an action just go to the base handling.
        if (intent != null && intent.getAction() != null) {
            // The second argument is true only when no app bar exists yet.
            addHeader(R.layout.ads_header_appbar, appBar == null);
            loadExternalProducts();
        }
    }

    @Override
    public void onAddHeader(@Nullable View header) {
        super.onAddHeader(header);
        // A null header means nothing was added, so there are no views to fill.
        if (header == null) {
            return;
        }

        MessageUtils.setAppIcon(header.findViewById(R.id.ads_header_appbar_icon),
                AppUtils.getAppIcon(this));
        MessageUtils.setTitleText(header.findViewById(R.id.ads_header_appbar_title),
                getString(R.string.adb_purchases));
        // Sets the premium or info subtitle right away, so the header reflects purchases already
        // known to the manager.
        updateHeaderSubtitle();
    }

    @Override
    public final void onSnackbarCreated(@NonNull AccessibleSnackbar snackbar) {
        // Outside a restore, the snackbar only gets duration value 3 and keeps its default
        // anchoring.
        if (!restoring) {
            snackbar.setDuration(3);
            return;
        }

        // During a restore, the snackbar is anchored to the extended floating action button; if
        // that view is missing, the code throws instead of showing the snackbar unanchored.
        View anchor = snackbar.parentView.findViewById(R.id.ads_fab_extended);
        if (anchor == null) {
            throw new IllegalArgumentException("Unable to find anchor view with id: 2131296481");
        }

        AnchorListener anchorListener = snackbar.anchorListener;
        if (anchorListener != null) {
            // Detaches any earlier anchor listener first, so a reused snackbar never follows two
            // anchors.
            anchorListener.detach();
        }

        anchorListener = new AnchorListener(snackbar, anchor);
        // The global layout listener can only be added while the anchor is attached; the
        // attach-state listener added next covers an anchor that attaches later.
        if (anchor.isAttachedToWindow()) {
            ViewUtils.addOnGlobalLayoutListener(anchor, anchorListener);
        }
        anchor.addOnAttachStateChangeListener(anchorListener);

        snackbar.anchorListener = anchorListener;
        // Applies the accessibility-aware duration only on the restore path, after anchoring is in
        // place.
        snackbar.applyAccessibleDuration();
    }

    /**
     * Puts the icon and status views of an info row into state 1 before a row is filled; a null
     * view is ignored so callers can pass lookup results directly.
     */
    public static void resetInfoViewIcons(@Nullable DynamicInfoView infoView) {
        if (infoView == null) {
            return;
        }

        MessageUtils.setViewState(1, infoView.getIconView());
        MessageUtils.setViewState(1, infoView.getStatusView());
    }

    /**
     * Load external products to the container.
     */
    public final void loadExternalProducts() {
        // Starts a delayed transition so that clearing and refilling the externals section
        // animates as one change.
        TransitionManager.beginDelayedTransition(rootView);

        // Reads the external products map from the intent; a missing extra gives an empty list,
        // which hides the section.
        final ArrayList<ProductInfo> products = getProductsFromIntent(
                "com.example.android.dynamic.billing.intent.extra.PRODUCTS_EXTERNAL");

        // Clears the old rows first, so repeated calls from handleIntent and onProductsLoaded
        // never leave duplicate rows.
        externalsContainer.removeAllViews();
        MessageUtils.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE,
                externalsContainer);

        for (final ProductInfo product : products) {
            // The cast assumes the manager returns an External for every id listed in the
            // externals extra.
            External external =
                    (External) BillingManager.getInstance().getProduct(product.id);

            final View externalView = LayoutInflater.from(this)
                    .inflate(R.layout.adb_layout_product_item, externalsContainer, false);

            final ViewGroup infoCard = externalView
                    .findViewById(R.id.ads_info_card);
            final DynamicInfoView infoView = externalView
                    .findViewById(R.id.ads_dynamic_info_view);

            resetInfoViewIcons(infoView);
            infoView.setTitle(external.getTitle(externalsContainer.getContext(), null));
            infoView.setSubtitle(getString(R.string.adb_product_external_google_play));
            infoView.setIconBig(DrawableUtils.getDrawable(externalsContainer.getContext(),
                    R.drawable.adb_ic_shop));

            // An installed external app gets the owned look (state 18, active icon, installed
            // status); otherwise it gets the offer look (state 16, the product's own icon, buy
            // status). The same pair of state codes is used for owned and buyable rows throughout.
            if (external.isInstalled(externalsContainer.getContext())) {
                MessageUtils.setViewState(18, infoCard);
                MessageUtils.setInfoViewState(18, infoView);
                infoView.setIcon(DrawableUtils.getDrawable(externalsContainer.getContext(),
                        R.drawable.adb_ic_active));
                infoView.setStatus(getString(R.string.adb_installed));
            } else {
                MessageUtils.setViewState(16, infoCard);
                MessageUtils.setInfoViewState(16, infoView);
                infoView.setIcon(DrawableUtils.getDrawable(externalsContainer.getContext(),
                        external.getIcon()));
                infoView.setStatus(getString(R.string.adb_buy));
            }
            // Tapping the row passes action 3 and the External to ClickListener.
            infoView.setOnClickListener(new ClickListener(this, 3, external));

            // Each finished row goes into the externals container through
            // ThemeUtils.replaceChildView rather than a plain addView.
            ThemeUtils.replaceChildView(externalsContainer, externalView, false);
        }
    }

    /**
     * Read the products passed as a serialized map of product id and type.
     *
     * @param extra The intent extra to read the products from.
     *
     * @return The list of products from the intent.
     */
    public final ArrayList<ProductInfo> getProductsFromIntent(String extra) {
        // Returns an empty list when the extra is absent or deserializes to null, and skips map
        // entries whose type is null. Because the source is a HashMap, the order of the rows is
        // not defined.
        final ArrayList<ProductInfo> products = new ArrayList<>();
        if (getIntent().hasExtra(extra)) {
            final HashMap<String, String> productMap =
                    (HashMap<String, String>) getIntent().getSerializableExtra(extra);
            if (productMap != null) {
                for (final String productId : productMap.keySet()) {
                    final String productType = productMap.get(productId);
                    if (productType != null) {
                        // A fresh builder is made for each entry, with its id taken from the map
                        // key and its type from the map value.
                        final ProductBuilder builder = new ProductBuilder(7);
                        builder.productId = productId;
                        builder.productType = productType;
                        // Any entry typed first_party throws, because this builder never sets the
                        // document id that such products need.
                        if ("first_party".equals(productType)) {
                            throw new IllegalArgumentException(
                                    "Serialized doc id must be provided for first party products.");
                        }
                        // HashMap allows a single null key; an entry under that key is rejected
                        // here.
                        if (builder.productId == null) {
                            throw new IllegalArgumentException("Product id must be provided.");
                        }
                        products.add(new ProductInfo(builder));
                    }
                }
            }
        }

        return products;
    }

    /**
     * Returns true as soon as any id from the subscriptions extra is in the purchases map. For
     * example, with extra {a: subs, b: subs} and a purchase for b, the result is true.
     */
    public final boolean hasPurchasedSubscriptions() {
        final ArrayList<ProductInfo> subsProducts = getProductsFromIntent(
                "com.example.android.dynamic.billing.intent.extra.PRODUCTS_SUBS");
        for (final ProductInfo product : subsProducts) {
            if (BillingManager.getInstance().purchases.containsKey(product.id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Return {@code true} if a product that disables the subscriptions is present.
     *
     * @param ignoreProducts The products to look in, or {@code null} to look in the purchases.
     *
     * @return {@code true} if a product that disables the subscriptions is present.
     */
    public final boolean hasDisabledSubscriptions(@Nullable ArrayList<ProductInfo> ignoreProducts) {
        // With a list, the method is true when any id in the disable-subscriptions extra also
        // appears in that list. With null, it is true when any such id has been purchased. For
        // example, if the disable list is [pro] and the argument is [pro, lite], the result is
        // true without looking at purchases.
        final ArrayList<ProductInfo> disabledProducts = getProductsFromIntent(
                "com.example.android.dynamic.billing.intent.extra.PRODUCTS_DISABLE_SUBS");
        for (final ProductInfo disableProduct : disabledProducts) {
            if (ignoreProducts != null) {
                for (final ProductInfo ignoreProduct : ignoreProducts) {
                    if (disableProduct.id.equals(ignoreProduct.id)) {
                        return true;
                    }
                }
            } else {
                if (BillingManager.getInstance().purchases.containsKey(disableProduct.id)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A live connection first hides the empty state, then queries both product lists, and only
     * then sets the manager's ready value to false.
     */
    @Override
    public final void onBillingConnected(@NonNull BillingEvent event) {
        setEmptyState(false);
        queryProducts();
        BillingManager.getInstance().setReady(false);
    }

    @Override
    public final void onProductsLoaded(@NonNull BillingEvent event,
                                       @NonNull ProductsResult productsResult) {
        // The product list is copied, so the loops below work on a stable snapshot rather than on
        // the result object itself.
        final ArrayList<NotFoundException> products = new ArrayList<>(productsResult.products);
        // An empty result shows the empty card and hides both sections, so the menu is refreshed
        // by hand to keep its items in line with what is now visible.
        if (products.isEmpty()) {
            setEmptyState(true);
            if (optionsMenu != null) {
                // onPrepareOptionsMenu reads the layouts' visibility, so it has to run after
                // setEmptyState has changed them.
                onPrepareOptionsMenu(optionsMenu);
            }

            return;
        } else {
            // Any non-empty result ends loading, which hides the progress view and shows the
            // section headers.
            setLoading(false);
        }
        // Only the first product's type is checked, so the whole result is rendered either as
        // one-time products or as subscriptions. A result whose first type is neither only reaches
        // the external-product check at the end.
        if ("inapp".equals(products.get(0).type)) {
            // The in-app container is rebuilt from scratch on each result, so purchases made since
            // the last result redraw the rows correctly.
            inAppsContainer.removeAllViews();
            MessageUtils.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE,
                    inAppsLayout);

            final View inAppInfo = findViewById(R.id.adb_billing_inapps_info);
            // The in-app note is shown only when a subscription has been purchased and one of the
            // requested in-app ids is in the disable-subscriptions list.
            MessageUtils.setVisibility(hasPurchasedSubscriptions()
                    && hasDisabledSubscriptions(getProductsFromIntent(
                    "com.example.android.dynamic.billing.intent.extra.PRODUCTS_INAPP"))
                    ? View.VISIBLE : View.GONE, inAppInfo);

            for (final NotFoundException product : products) {
                final String productId = product.id;

                // Products that have no one-time offers produce no row at all.
                if (product.oneTimeOffers == null) {
                    continue;
                }

                // An owned product gets a single row placed directly in the container. An unowned
                // one gets a card with a product header, and one option row per distinct offer
                // inside it.
                if (BillingManager.getInstance().purchases.containsKey(productId)) {
                    addInAppProduct(inAppsContainer, product,
                            R.layout.ads_layout_header_background);
                } else {
                    final View oneTimeView = LayoutInflater.from(this)
                            .inflate(R.layout.adb_layout_one_time, inAppsContainer, false);
                    final ViewGroup optionsContainer = oneTimeView
                            .findViewById(R.id.adb_billing_one_time_options);
                    ThemeUtils.replaceChildView(inAppsContainer, oneTimeView, false);
                    addInAppProduct(optionsContainer, product,
                            R.layout.adb_layout_product_header);

                    // Offers are de-duplicated by id within a product. For example, offers [x, x,
                    // y] produce two option rows.
                    final List<String> loaded = new ArrayList<>();
                    for (OneTimeOffer oneTimeOffer : product.oneTimeOffers) {
                        final String offerId = oneTimeOffer.id;

                        if (loaded.contains(offerId)) {
                            continue;
                        } else {
                            loaded.add(offerId);
                        }

                        if (optionsContainer != null) {
                            String price = oneTimeOffer.price;
                            final CallbackAdapter rentInfo = oneTimeOffer.rent;
                            final View subscriptionPlanView
                                    = LayoutInflater.from(this).inflate(
                                            R.layout.adb_layout_one_time_option,
                                            optionsContainer, false);
                            final ViewGroup infoCard = subscriptionPlanView
                                    .findViewById(R.id.ads_info_card);
                            final DynamicInfoView infoView = subscriptionPlanView
                                    .findViewById(R.id.ads_dynamic_info_view);

                            resetInfoViewIcons(infoView);
                            // The option title comes from the product that matches the offer id,
                            // with the parent product's title passed as a fallback; the large icon
                            // comes from the parent product.
                            infoView.setTitle(BillingManager.getInstance().getProduct(offerId)
                                    .getTitle(infoView.getContext(), product.title));
                            infoView.setIconBig(DrawableUtils.getDrawable(infoView.getContext(),
                                    BillingManager.getInstance().getProduct(productId).getIcon()));

                            // The owned look and the purchased status for an option depend on the
                            // parent product id, not on the offer id.
                            if (BillingManager.getInstance().purchases.containsKey(productId)) {
                                MessageUtils.setViewState(18, infoCard);
                                MessageUtils.setInfoViewState(18, infoView);
                                infoView.setIcon(
                                        DrawableUtils.getDrawable(infoView.getContext(),
                                                R.drawable.adb_ic_active));
                                infoView.setStatus(getString(R.string.adb_purchased));
                            } else {
                                MessageUtils.setViewState(16, infoCard);
                                MessageUtils.setInfoViewState(16, infoView);
                                infoView.setIcon(DrawableUtils.getDrawable(infoView.getContext(),
                                        BillingManager.getInstance().getProduct(offerId).getIcon()));
                                infoView.setStatus(getString(R.string.adb_buy));
                            }

                            // The holder gives the click handler both the product and an offer
                            // token: the default one-time token first, then this offer's token if
                            // it has one.
                            final MultiHolder multiHolder = new MultiHolder(7);
                            multiHolder.delegate = product;
                            if (product.getOneTimeOffer() != null) {
                                final String defaultToken = product.getOneTimeOffer().offerToken;
                                if (defaultToken != null) {
                                    multiHolder.owner = defaultToken;
                                }
                            }
                            // A null offer token leaves the default token in place and skips the
                            // price, description and rent status below. An empty token throws.
                            final String offerToken = oneTimeOffer.offerToken;
                            if (offerToken != null) {
                                if (TextUtils.isEmpty(offerToken)) {
                                    throw new IllegalArgumentException(
                                            "offerToken can not be empty");
                                }
                                multiHolder.owner = offerToken;
                                // For a rental, the subtitle becomes the rent format filled with
                                // the price and the formatted rent period. If an expiration period
                                // is also set, that text is wrapped again in the expiration format
                                // together with the formatted expiration period.
                                if (rentInfo != null) {
                                    Context context = infoView.getContext();
                                    if (context != null) {
                                        StringBuilder rentText = new StringBuilder();
                                        String rentPeriod = (String) rentInfo.owner;
                                        rentText.append(String.format(
                                                context.getString(R.string.adb_offer_rent),
                                                price, DrawableUtils.formatPeriod(
                                                        context, (String) rentInfo.delegate)));

                                        if (rentPeriod != null) {
                                            rentText.replace(0, rentText.length(),
                                                    String.format(
                                                            context.getString(
                                                            R.string.adb_offer_rent_expiration),
                                                            rentText, DrawableUtils.formatPeriod(
                                                                    context, rentPeriod)));
                                        }

                                        price = rentText.toString();
                                    } else {
                                        // Without a context, no rent text can be built, so the
                                        // subtitle is cleared instead of showing the bare price.
                                        price = null;
                                    }
                                }
                                infoView.setSubtitle(price);

                                Context context = infoView.getContext();
                                // infoText stays null when there is no context, and the
                                // description is then set to null.
                                StringBuilder infoText = null;
                                if (context != null) {
                                    infoText = new StringBuilder();

                                    final DiscountInfo discountInfo = oneTimeOffer.discount;
                                    if (discountInfo != null) {
                                        String discount = null;
                                        // The discount label comes from the discount's text object
                                        // when it is present; otherwise the integer percent is
                                        // used, so 20 becomes "20".
                                        final p_2 oldDiscountInfo = (p_2) discountInfo.text;
                                        if (oldDiscountInfo != null) {
                                            discount = oldDiscountInfo.h;
                                        } else if (discountInfo.percent != null) {
                                            discount = Integer.toString(
                                                    (Integer) discountInfo.percent);
                                        }
                                        if (discount != null) {
                                            // The buffer is still empty at this point, so this
                                            // replace simply sets it to the formatted discount.
                                            infoText.replace(0, infoText.length(),
                                                    String.format(context.getString(
                                                            R.string.adb_offer_discount),
                                                            discount));
                                        }

                                        // Records the current length of the discount text, so that
                                        // exactly that range is swapped for the combined discount
                                        // and validity line below.
                                        final int length = infoText.length();
                                        final String format =
                                                context.getString(R.string.ads_format_next_line);

                                        final TaggedDispatcher validityInfo = oneTimeOffer.validity;
                                        final StringBuilder validityText = new StringBuilder();
                                        if (validityInfo != null) {
                                            // A validity object without a date value adds no
                                            // validity text, and the second format argument is
                                            // then empty.
                                            Long offerValidity = (Long) validityInfo.data;
                                            if (offerValidity != null) {
                                                validityText.append(String.format(
                                                        context.getString(
                                                                R.string.adb_offer_validity),
                                                        DateUtil.formatDate(context,
                                                                offerValidity.longValue())));
                                            }
                                        }

                                        // The next-line format joins the discount text and the
                                        // validity text. With no discount, the first part is empty
                                        // and only the validity text remains.
                                        infoText.replace(0, length,
                                                String.format(format, infoText,
                                                        validityText.toString()));
                                    }
                                }

                                infoView.setDescription(infoText != null
                                        ? infoText.toString() : null);

                                // Unowned options say rent when rent info exists and buy
                                // otherwise.
                                if (!BillingManager.getInstance().purchases.containsKey(productId)) {
                                    infoView.setStatus(getString(
                                            rentInfo != null ? R.string.adb_rent : R.string.adb_buy));
                                }
                            }

                            // One-time options pass no active subscription to ClickDispatcher; the
                            // subscription branch passes one where it exists.
                            infoView.setOnClickListener(new ClickDispatcher(this,
                                    product, multiHolder, null, 2));

                            // Option rows are added with addView straight into the card's options
                            // container, not through replaceChildView.
                            optionsContainer.addView(subscriptionPlanView);
                        }
                    }
                }
            }
        } else if ("subs".equals(products.get(0).type)) {
            // The subscription container is rebuilt each time, in the same way as the in-app
            // container.
            subscriptionsContainer.removeAllViews();
            // The subscriptions section is hidden whenever a purchased product is in the
            // disable-subscriptions list.
            MessageUtils.setVisibility(!products.isEmpty()
                    && !hasDisabledSubscriptions(null) ? View.VISIBLE : View.GONE,
                    subscriptionsLayout);

            // The first product in this result that has been purchased becomes the active
            // subscription. Each unowned plan then offers to migrate from it rather than to
            // subscribe.
            Purchase activeSubscription = null;
            for (final NotFoundException product : products) {
                if (BillingManager.getInstance().purchases.containsKey(product.id)) {
                    activeSubscription = (Purchase) BillingManager.getInstance()
                            .purchases.get(product.id);
                    break;
                }
            }

            for (final NotFoundException product : products) {
                final String productId = product.id;

                // Products with no subscription offers produce no row.
                if (product.subscriptionOffers == null) {
                    continue;
                }

                if (BillingManager.getInstance().purchases.containsKey(productId)) {
                    addSubscriptionProduct(subscriptionsContainer, product,
                            R.layout.ads_layout_header_background);
                } else {
                    final View subscriptionView = LayoutInflater.from(this)
                            .inflate(R.layout.adb_layout_subscription, subscriptionsContainer, false);
                    final ViewGroup plansContainer = subscriptionView
                            .findViewById(R.id.adb_billing_subscription_plans);
                    ThemeUtils.replaceChildView(subscriptionsContainer, subscriptionView, false);
                    addSubscriptionProduct(plansContainer, product,
                            R.layout.adb_layout_product_header);

                    // Plans are de-duplicated by offer id within a product, so a repeated id adds
                    // only one plan row.
                    final List<String> loaded = new ArrayList<>();
                    for (final SubscriptionOffer subscription : product.subscriptionOffers) {
                        final String subscriptionId = subscription.id;

                        if (loaded.contains(subscriptionId)) {
                            continue;
                        } else {
                            loaded.add(subscriptionId);
                        }

                        if (plansContainer != null) {
                            final ListHolder pricing = subscription.pricing;
                            final View subscriptionPlanView
                                    = LayoutInflater.from(this).inflate(
                                            R.layout.adb_layout_subscription_plan,
                                            plansContainer, false);
                            final ViewGroup infoCard = subscriptionPlanView
                                    .findViewById(R.id.ads_info_card);
                            final DynamicInfoView infoView = subscriptionPlanView
                                    .findViewById(R.id.ads_dynamic_info_view);

                            resetInfoViewIcons(infoView);
                            // The plan title comes from the product that matches the plan id, with
                            // the parent title as a fallback; the large icon comes from the parent
                            // product.
                            infoView.setTitle(BillingManager.getInstance().getProduct(subscriptionId)
                                    .getTitle(infoView.getContext(), product.title));
                            infoView.setIconBig(DrawableUtils.getDrawable(infoView.getContext(),
                                    BillingManager.getInstance().getProduct(productId).getIcon()));

                            if (BillingManager.getInstance().purchases.containsKey(productId)) {
                                MessageUtils.setViewState(18, infoCard);
                                MessageUtils.setInfoViewState(18, infoView);
                                infoView.setIcon(
                                        DrawableUtils.getDrawable(infoView.getContext(),
                                                R.drawable.adb_ic_active));
                                infoView.setStatus(getString(R.string.adb_manage));
                            } else {
                                MessageUtils.setViewState(16, infoCard);
                                MessageUtils.setInfoViewState(16, infoView);
                                infoView.setIcon(DrawableUtils.getDrawable(infoView.getContext(),
                                        BillingManager.getInstance().getProduct(subscriptionId)
                                                .getIcon()));
                                // When a different subscription is already active, the status
                                // reads migrate instead of subscribe.
                                infoView.setStatus(getString(activeSubscription != null
                                        ? R.string.adb_migrate : R.string.adb_subscribe));
                            }

                            // As in the one-time branch, the holder carries the product together
                            // with an offer token for the click handler.
                            final MultiHolder multiHolder = new MultiHolder(7);
                            multiHolder.delegate = product;
                            if (product.getOneTimeOffer() != null) {
                                final String defaultToken = product.getOneTimeOffer().offerToken;
                                if (defaultToken != null) {
                                    multiHolder.owner = defaultToken;
                                }
                            }
                            String offerToken = subscription.offerToken;
                            // A plan with a null or empty token throws, so the holder always ends
                            // up holding this plan's own token.
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            multiHolder.owner = offerToken;

                            // The subtitle shows only the last pricing item, while the description
                            // joins every item. For example, with three items, subList(2, 3) gives
                            // the subtitle just the third. The two joinPrices calls differ only in
                            // their final flag.
                            final ArrayList prices = (ArrayList) pricing.items;
                            infoView.setSubtitle(infoView.getContext() != null
                                    ? DrawableUtils.joinPrices(infoView.getContext(),
                                    prices.subList(prices.size() - 1, prices.size()),
                                    true) : null);
                            infoView.setDescription(infoView.getContext() != null
                                    ? DrawableUtils.joinPrices(infoView.getContext(),
                                    prices, false) : null);

                            // The active subscription is passed along, so a tap on a plan can act
                            // on the subscription already held.
                            infoView.setOnClickListener(new ClickDispatcher(this,
                                    product, multiHolder, activeSubscription, 2));

                            plansContainer.addView(subscriptionPlanView);
                        }
                    }
                }
            }
        }

        // The externals section is rebuilt again when the manager's product store is empty but
        // purchases exist.
        if (BillingManager.getInstance().productStore.products.isEmpty()
                && !BillingManager.getInstance().purchases.isEmpty()) {
            loadExternalProducts();
        }
    }

    /**
     * Add in-app product to the given layout.
     *
     * @param parentLayout Layout to which view is to be added.
     * @param product Product details to be set to the view.
     * @param headLayoutId Layout resource that will be used to inflate the product
     *                     if not purchased.
     */
    public final void addInAppProduct(@Nullable ViewGroup parentLayout,
                                      @NonNull NotFoundException product,
                                      @LayoutRes int headLayoutId) {
        // A null parent, such as a card layout without an options container, is ignored silently.
        if (parentLayout == null) {
            return;
        }

        final String productName = product.title;
        final String productId = product.id;

        final View productView;
        // An owned product gets a full item row with the owned look, the purchased status and its
        // description. An unowned one gets a plain header inflated from the caller's layout.
        if (BillingManager.getInstance().purchases.containsKey(productId)) {
            productView = LayoutInflater.from(this)
                    .inflate(R.layout.adb_layout_product_item, parentLayout, false);
            final ViewGroup infoCard = productView.findViewById(R.id.ads_info_card);
            final DynamicInfoView infoView = productView
                    .findViewById(R.id.ads_dynamic_info_view);

            resetInfoViewIcons(infoView);
            infoView.setTitle(BillingManager.getInstance().getProduct(productId)
                    .getTitle(infoView.getContext(), productName));
            infoView.setIconBig(DrawableUtils.getDrawable(infoView.getContext(),
                    BillingManager.getInstance().getProduct(productId).getIcon()));

            MessageUtils.setViewState(18, infoCard);
            MessageUtils.setInfoViewState(18, infoView);

            infoView.setIcon(DrawableUtils.getDrawable(infoView.getContext(),
                    R.drawable.adb_ic_active));
            infoView.setStatus(getString(R.string.adb_purchased));

            // The description is only set when the row has a description view, since its text
            // color is read to format the description.
            if (infoView.getDescriptionView() != null) {
                infoView.setDescription(DrawableUtils.formatDescription(infoView.getContext(),
                        BillingManager.getInstance().getProduct(productId).description,
                        infoView.getDescriptionView().getCurrentTextColor(),
                        true, false));
            }

            // Tapping an owned one-time product passes mode 0 to ManageSubscriptionListener; the
            // subscription version passes 1.
            infoView.setOnClickListener(new ManageSubscriptionListener(this, product, 0));
        } else {
            productView = LayoutInflater.from(this)
                    .inflate(headLayoutId, parentLayout, false);
            final DynamicHeader header = productView
                    .findViewById(R.id.ads_header);

            header.setTitle(BillingManager.getInstance().getProduct(productId)
                    .getTitle(header.getContext(), productName));
            // The icon and description are only set on the header when it has a subtitle view,
            // whose text color styles the description.
            if (header.getSubtitleView() != null) {
                header.setIcon(DrawableUtils.getDrawable(header.getContext(),
                        BillingManager.getInstance().getProduct(productId).getIcon()));
                header.setSubtitle(DrawableUtils.formatDescription(header.getContext(),
                        BillingManager.getInstance().getProduct(productId).description,
                        header.getSubtitleView().getCurrentTextColor(),
                        false, false));
            }
        }

        parentLayout.addView(productView);
    }

    /**
     * Add subscription to the given subscription plan layout.
     *
     * @param plansLayout Layout to which view is to be added.
     * @param product Product details to be set to the view.
     * @param headLayoutId Layout resource that will be used to inflate the product
     *                     if not purchased.
     */
    public final void addSubscriptionProduct(@Nullable ViewGroup plansLayout,
                                             @NonNull NotFoundException product,
                                             @LayoutRes int headLayoutId) {
        // Mirrors addInAppProduct, except that owned rows read manage instead of purchased and use
        // listener mode 1.
        if (plansLayout == null) {
            return;
        }

        final String productName = product.title;
        final String productId = product.id;

        final View productView;
        if (BillingManager.getInstance().purchases.containsKey(productId)) {
            productView = LayoutInflater.from(this)
                    .inflate(R.layout.adb_layout_product_item, plansLayout, false);
            final ViewGroup infoCard = productView.findViewById(R.id.ads_info_card);
            final DynamicInfoView infoView = productView
                    .findViewById(R.id.ads_dynamic_info_view);

            resetInfoViewIcons(infoView);
            infoView.setTitle(BillingManager.getInstance().getProduct(productId)
                    .getTitle(infoView.getContext(), productName));
            infoView.setIconBig(DrawableUtils.getDrawable(infoView.getContext(),
                    BillingManager.getInstance().getProduct(productId).getIcon()));

            MessageUtils.setViewState(18, infoCard);
            MessageUtils.setInfoViewState(18, infoView);

            infoView.setIcon(DrawableUtils.getDrawable(infoView.getContext(),
                    R.drawable.adb_ic_active));
            infoView.setStatus(getString(R.string.adb_manage));

            // The description depends on the description view being present, because its current
            // text color is used for formatting.
            if (infoView.getDescriptionView() != null) {
                infoView.setDescription(DrawableUtils.formatDescription(infoView.getContext(),
                        BillingManager.getInstance().getProduct(productId).description,
                        infoView.getDescriptionView().getCurrentTextColor(),
                        true, false));
            }

            infoView.setOnClickListener(new ManageSubscriptionListener(this, product, 1));
        } else {
            productView = LayoutInflater.from(this)
                    .inflate(headLayoutId, plansLayout, false);
            final DynamicHeader header = productView
                    .findViewById(R.id.ads_header);

            header.setTitle(BillingManager.getInstance().getProduct(productId)
                    .getTitle(header.getContext(), productName));
            // Without a subtitle view, the header shows only its title.
            if (header.getSubtitleView() != null) {
                header.setIcon(DrawableUtils.getDrawable(header.getContext(),
                        BillingManager.getInstance().getProduct(productId).getIcon()));
                header.setSubtitle(DrawableUtils.formatDescription(header.getContext(),
                        BillingManager.getInstance().getProduct(productId).description,
                        header.getSubtitleView().getCurrentTextColor(),
                        false, false));
            }
        }

        plansLayout.addView(productView);
    }

    /**
     * Set the loading state.
     *
     * @param loading Current loading state.
     */
    public final void setLoading(boolean loading) {
        // Animates the swap between the progress view and the section headers.
        TransitionManager.beginDelayedTransition(rootView);

        if (loading) {
            MessageUtils.setVisibility(View.VISIBLE, findViewById(R.id.adb_billing_progress));
            MessageUtils.setVisibility(View.GONE, findViewById(R.id.adb_billing_inapps_header));
            MessageUtils.setVisibility(View.GONE, findViewById(R.id.adb_billing_inapps_info));
            MessageUtils.setVisibility(View.GONE,
                    findViewById(R.id.adb_billing_subscriptions_header));
            MessageUtils.setVisibility(View.GONE,
                    findViewById(R.id.adb_billing_subscriptions_info));
        } else {
            // Ending loading does not show the in-app info note; onProductsLoaded decides that
            // separately from purchases.
            MessageUtils.setVisibility(View.GONE, findViewById(R.id.adb_billing_progress));
            MessageUtils.setVisibility(View.VISIBLE, findViewById(R.id.adb_billing_inapps_header));
            MessageUtils.setVisibility(View.VISIBLE,
                    findViewById(R.id.adb_billing_subscriptions_header));
            MessageUtils.setVisibility(View.VISIBLE,
                    findViewById(R.id.adb_billing_subscriptions_info));
        }
    }

    /**
     * Query the available products and load them to <code>inAppsContainer</code>
     * and <code>subscriptionsContainer</code>.
     */
    public final void queryProducts() {
        // The subtitle is refreshed first, so it matches the purchases map even before any query
        // result arrives.
        updateHeaderSubtitle();

        final ArrayList<ProductInfo> inAppsProducts = getProductsFromIntent(
                "com.example.android.dynamic.billing.intent.extra.PRODUCTS_INAPP");
        if (!inAppsProducts.isEmpty()) {
            final BillingManager billingManager = BillingManager.getInstance();
            // A request is built only when the extra lists at least one product; an unset product
            // list throws rather than sending an empty query.
            final TaggedDispatcher paramsBuilder = new TaggedDispatcher(29);
            paramsBuilder.setProductList(inAppsProducts);
            if (paramsBuilder.data == null) {
                throw new IllegalArgumentException(
                        "Product list must be set to a non empty list.");
            }
            final ListHolder params = new ListHolder(paramsBuilder);
            // Query directly when connected, otherwise connect first.
            if (billingManager.isInitialized() && billingManager.isConnected()) {
                billingManager.client.queryProductDetails(params,
                        billingManager.productDetailsListener);
            } else {
                billingManager.startConnection();
            }
        } else {
            // No requested in-app products means the in-app section stays hidden.
            MessageUtils.setVisibility(View.GONE, inAppsLayout);
        }

        final ArrayList<ProductInfo> subsProducts = getProductsFromIntent(
                "com.example.android.dynamic.billing.intent.extra.PRODUCTS_SUBS");
        // Subscriptions get their own separate request, so in-app and subscription results arrive
        // as separate callbacks.
        if (!subsProducts.isEmpty()) {
            final BillingManager billingManager = BillingManager.getInstance();
            final TaggedDispatcher paramsBuilder = new TaggedDispatcher(29);
            paramsBuilder.setProductList(subsProducts);
            if (paramsBuilder.data == null) {
                throw new IllegalArgumentException(
                        "Product list must be set to a non empty list.");
            }
            final ListHolder params = new ListHolder(paramsBuilder);
            if (billingManager.isInitialized() && billingManager.isConnected()) {
                billingManager.client.queryProductDetails(params,
                        billingManager.productDetailsListener);
            } else {
                billingManager.startConnection();
            }
        } else {
            // No requested subscriptions means the subscriptions section stays hidden.
            MessageUtils.setVisibility(View.GONE, subscriptionsLayout);
        }
    }

    /**
     * Update the header subtitle.
     */
    public final void updateHeaderSubtitle() {
        // The user counts as premium when any requested in-app product or any requested
        // subscription is in the purchases map; the in-app loop stops at the first match.
        boolean premium = false;

        final ArrayList<ProductInfo> inAppsProducts = getProductsFromIntent(
                "com.example.android.dynamic.billing.intent.extra.PRODUCTS_INAPP");
        for (final ProductInfo product : inAppsProducts) {
            if (BillingManager.getInstance().purchases.containsKey(product.id)) {
                premium = true;
                break;
            }
        }

        if (!premium && (hasPurchasedSubscriptions())) {
            premium = true;
        }

        // The subtitle view exists only after onAddHeader has added the app bar header.
        MessageUtils.setSubtitleText(findViewById(R.id.ads_header_appbar_subtitle),
                getString(premium ? R.string.adb_premium_supported : R.string.adb_premium_info));
    }

    /**
     * Set the empty state for the list.
     *
     * @param empty If {@code true} then the list is considered to be empty
     *              and the empty message will be displayed.
     */
    public final void setEmptyState(boolean empty) {
        // The empty state also ends loading and hides the action button. Leaving it shows both
        // sections again and restores the action, without changing the loading state.
        if (empty) {
            setLoading(false);
            MessageUtils.setVisibility(View.GONE, inAppsLayout);
            MessageUtils.setVisibility(View.GONE, subscriptionsLayout);
            MessageUtils.setVisibility(View.VISIBLE, emptyViewCard);
            setActionVisibility(View.GONE);
        } else {
            MessageUtils.setVisibility(View.VISIBLE, inAppsLayout);
            MessageUtils.setVisibility(View.VISIBLE, subscriptionsLayout);
            MessageUtils.setVisibility(View.GONE, emptyViewCard);
            setActionVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingEvent event,
                                         @Nullable List<Purchase> purchases) {
        // Any purchase change re-runs both queries, so each row is redrawn with its new owned or
        // offer look.
        queryProducts();
    }

    @Override
    public final void onRestoreResult(@NonNull BillingEvent event, List<Purchase> purchases) {
        // An empty restore shows an error toast. A non-empty one confirms and re-queries, so the
        // restored items show as owned.
        if (purchases.isEmpty()) {
            MessageUtils.showToast(this, R.string.adb_restore_error);
        } else {
            MessageUtils.showToast(this, R.string.adb_update_done);
            queryProducts();
        }
        // Clearing the flag only after the toast means snackbars go back to their default
        // anchoring from here on.
        restoring = false;
    }

    @Override
    public final void onBillingError(@NonNull BillingEvent event) {
    }

    @Override
    public final void onNoProducts() {
        // The manager reporting no products shows the same empty card as an empty query result.
        setEmptyState(true);
    }

    @Override
    public final void onBillingSetupFinished() { }

    @Override
    public final int getFrameLayout() {
        // The collapsing frame provides the app bar that handleIntent checks before adding its
        // header.
        return R.layout.ads_activity_collapsing_frame;
    }

    @Override
    public final int getContentLayout() {
        return R.layout.adb_activity_billing;
    }

    @Nullable
    @Override
    public final Drawable getNavigationIcon() {
        // The navigation button uses a close icon.
        return DrawableUtils.getDrawable(getActivityContext(), R.drawable.ads_ic_close);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The manage menu is inflated before super, so the base class sees its items.
        getMenuInflater().inflate(R.menu.adb_menu_manage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Each menu item follows the visibility of its section, and manage is shown when either
        // section is visible, so this has to run after the layouts have been updated.
        setMenuItemVisible(R.id.adb_menu_products, inAppsLayout.getVisibility() == View.VISIBLE);
        setMenuItemVisible(R.id.adb_menu_subscriptions,
                subscriptionsLayout.getVisibility() == View.VISIBLE);

        setMenuItemVisible(R.id.adb_menu_manage, inAppsLayout.getVisibility() == View.VISIBLE
                || subscriptionsLayout.getVisibility() == View.VISIBLE);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Products opens the store's order history address. Subscriptions opens the subscriptions
        // address with this app's package name filled into %1$s.
        if (item.getItemId() == R.id.adb_menu_products) {
            ShareUtil.openUrl(this, "https://play.google.com/store/account/orderhistory");
        } else if (item.getItemId() == R.id.adb_menu_subscriptions) {
            ShareUtil.openUrl(this, String.format(
                    "http://play.google.com/store/account/subscriptions?package=%1$s",
                    getPackageName()));
        }

        // Every item, including the handled ones, also goes to the base class.
        return super.onOptionsItemSelected(item);
    }
}
