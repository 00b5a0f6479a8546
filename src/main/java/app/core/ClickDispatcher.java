/*
 * Click listener whose behaviour depends on the mode fixed at construction. Mode 0 finds and
 * invokes a public method, named by a string, on the clicked view's context chain, as
 * android:onClick does. Mode 1 shows a backup options popup for a file. Every other mode either
 * opens the store subscription page for an owned product or builds and launches a billing flow.
 * The generic host, payload, extra and state fields mean something different in each mode. In mode
 * 0, state caches the resolved Method and host the Context where it was found, so the lookup runs
 * only on the first click.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import backup.FragmentHolder;
import billing.ProductEntry;
import billing.ProductParams;
import com.android.billingclient.api.Purchase;
import com.calranix.android.dynamic.billing.activity.DynamicBillingActivity;
import com.calranix.theme.R;
import common.FlowParamsBuilder;
import common.ResourceUtils;
import file.FileNames;
import option.OptionClickListener;
import popup.OptionsPopup;
import product.ProductParamsBuilder;
import billing.BillingManager;
import util.ShareUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class ClickDispatcher
implements View.OnClickListener
{

    public final int mode;
    /**
     * Mode 0 overwrites this with the Context where the handler was found. Mode 1 reads it as a
     * FragmentHolder, and other modes read it as a DynamicBillingActivity.
     */
    public Object host;
    /**
     * Mode 0: the View whose context chain is searched. Mode 1: the File whose name titles the
     * popup. Other modes: the ProductEntry that was clicked.
     */
    public final Object payload;
    /**
     * Mode 0: the handler method name. Other modes: the ProductParamsBuilder used to build the
     * purchase flow.
     */
    public final Object extra;
    /**
     * Mode 0 caches the resolved Method here, and it is null until the first click. Other modes
     * read a Purchase, possibly null; when present, the flow is built with replacement parameters
     * carrying its token.
     */
    public Object state;

    public ClickDispatcher(Object host, Object payload, Object extra, Object state, int mode) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object extra = this.extra;
        Object payload = this.payload;
        // Becomes 1 only when an existing purchase has a non-empty token.
        int tokenProvided = 0;
        switch (mode) {
            case 0: {
                View targetView = (View) payload;
                // Finds the named handler on the view's context chain once and caches it.
                resolve:
                {
                    if ((Method) this.state == null) {
                        Context context = targetView.getContext();
                        String methodName = (String) extra;
                        // Walks from the view's context down through each ContextWrapper's base
                        // context. A restricted context is skipped, and a missing method moves the
                        // walk on. getMethod sees only public methods, including inherited ones.
                        while (context != null) {
                            try {
                                if (!context.isRestricted()) {
                                    Method method = context.getClass().getMethod(methodName, View.class);
                                    if (method != null) {
                                        this.state = method;
                                        this.host = context;
                                        break resolve;
                                    }
                                }
                            } catch (NoSuchMethodException ignored) {
                            }
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                                continue;
                            }
                            // A context that is not a wrapper has no base to descend to, so the
                            // walk stops and control reaches the exception below.
                            context = null;
                        }
                        // For -1 (View.NO_ID) the message leaves out the id clause. Otherwise it
                        // names the resource entry, for example " with id 'save'".
                        int id = targetView.getId();
                        String idText = id == -1 ? ""
                                : " with id '" + targetView.getContext().getResources().getResourceEntryName(id) + "'";
                        throw new IllegalStateException(androidx.activity.g_2.p("Could not find method ", methodName,
                                "(View) in a parent or ancestor Context for android:onClick attribute defined on view ")
                                .append(targetView.getClass()).append(idText).toString());
                    }
                }
                // Invokes the method on the context where it was found, passing the clicked view.
                // Reflection failures are rethrown as IllegalStateException.
                try {
                    ((Method) this.state).invoke((Context) this.host, view);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
            }
            case 1: {
                androidx.fragment.app.Fragment fragment;
                // Icons and labels come from paired array resources. The boolean array preselects
                // only the third option, and a separate equal array is then assigned to
                // checkedItems. Selections go to an OptionClickListener with code 2 that holds
                // this dispatcher.
                OptionsPopup popup = new OptionsPopup(view,
                        ResourceUtils.loadIcons((fragment = ((FragmentHolder) this.host).fragment).requireContext(),
                                R.array.adb_backup_options_icons),
                        fragment.requireContext().getResources().getStringArray(R.array.adb_backup_options),
                        new boolean[]{false, false, true}, new OptionClickListener(2, this));
                popup.checkedItems = new boolean[]{false, false, true};
                // The title is only the file's name, formatted by FileNames, not its path.
                popup.title = FileNames.format(((File) payload).getName());
                popup.build();
                popup.show();
                return;
            }
            default: {
                Purchase purchase = (Purchase) this.state;
                DynamicBillingActivity activity = (DynamicBillingActivity) this.host;
                HashMap purchases = BillingManager.getInstance().purchases;
                String productId = ((ProductEntry) payload).productId;
                // Owned products open the subscription page, others start a purchase flow.
                if (purchases.containsKey(productId)) {
                    // The key was found in the map, so a null here means the map holds a null key.
                    // The URL then drops the sku parameter and opens the general subscriptions
                    // page.
                    if (productId == null) {
                        ShareUtil.openUrl(activity, String.format(
                                "http://play.google.com/store/account/subscriptions?package=%1$s",
                                activity.getPackageName()));
                    } else {
                        ShareUtil.openUrl(activity, String.format(
                                "http://play.google.com/store/account/subscriptions?sku=%1$s&package=%2$s",
                                productId, activity.getPackageName()));
                    }
                } else {
                    // Starts from an a_2 with i set to 0 and h set to true. This is replaced below
                    // when an existing purchase is present.
                    FlowParamsBuilder builder = new FlowParamsBuilder(6);
                    androidx.appcompat.widget.a_2 updateParams = new androidx.appcompat.widget.a_2();
                    updateParams.i = 0;
                    updateParams.h = true;
                    builder.updateParams = updateParams;
                    ProductParamsBuilder productBuilder = (ProductParamsBuilder) extra;
                    // Fails before anything launches when the builder carries no ProductEntry.
                    if ((ProductEntry) productBuilder.productEntry == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    // The flow always carries exactly one ProductParams, copied into a mutable
                    // ArrayList.
                    List list = Collections.singletonList(new ProductParams(productBuilder));
                    builder.productParamsList = new ArrayList<>(list);

                    if (purchase != null) {
                        JSONObject json = purchase.c;
                        // Reads "token" from the purchase JSON, falls back to "purchaseToken", and
                        // ends with an empty string if neither is present.
                        String token = json.optString("token", json.optString("purchaseToken"));
                        if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(null)) {
                            tokenProvided = 1;
                        }

                        // No external transaction id is passed here. A purchase whose token is
                        // empty therefore throws the "must be provided" error.
                        boolean noExternalId = TextUtils.isEmpty(null);
                        if (tokenProvided != 0 && !noExternalId) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }

                        if (tokenProvided == 0 && noExternalId) {
                            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                        }

                        // A kind 5 DialogDelegate only carries the token and the value 5 across.
                        // They become j and i of a fresh a_2, which replaces the default update
                        // parameters.
                        DialogDelegate delegate = new DialogDelegate(5);
                        delegate.data = token;
                        delegate.value = 5;
                        androidx.appcompat.widget.a_2 replacementParams = new androidx.appcompat.widget.a_2();
                        replacementParams.j = (String) delegate.data;
                        replacementParams.i = delegate.value;
                        builder.updateParams = replacementParams;
                    }

                    // Launches only when the manager reports itself both available and connected.
                    // Otherwise it asks for a reconnection, and this click launches nothing.
                    BillingManager manager = BillingManager.getInstance();
                    androidx.room.z_2 flowParams = builder.build();
                    if (manager.isAvailable() && manager.isConnected()) {
                        manager.client.launchBillingFlow(activity, flowParams);
                    } else {
                        manager.retryConnection();
                    }
                }
                return;
            }
        }
    }

    /**
     * Mode 0 constructor: host and state stay null, so the first click resolves the handler.
     */
    public ClickDispatcher(View view, String methodName) {
        this.mode = 0;
        this.payload = view;
        this.extra = methodName;
    }
}
