/*
 * Multipurpose holder whose kind decides what its generic value and data fields mean. It can hold
 * a dialog builder or DialogParams, a bottom-sheet state for perform, a billing service request
 * (kind 6) or reconnector for dispatch, or plain containers for format options, a connection
 * result or a purchase token. create turns the DialogParams in data into a configured AlertDialog,
 * and the three setters write into a DialogBuilder in data. Each method casts data to the type it
 * needs, so it fits only delegates built with that data.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import billing.BillingClientImpl;
import billing.BillingErrors;
import billing.BillingReconnector;
import billing.ReconnectTask;
import billing.ServiceCallback;
import actions.Callback;
import check.Checks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.play_billing.i4_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import format.FormatOption;
import ui.DialogBuilder;
import ui.ThemeResolver;

import java.util.ArrayList;
import java.util.Collections;

public final class DialogDelegate
    implements Callback {

    public int kind;
    public int value;
    public Object data;

    /**
     * Kind 5 leaves value at 0 and data null for the caller to fill in. Every other kind starts
     * with value 1 and a one-element list holding null.
     */
    public DialogDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                return;
            default:
                value = 1;
                data = Collections.singletonList(null);
                return;
        }
    }

    public DialogDelegate(ArrayList list) {
        kind = 2;
        value = 0;
        data = list;
    }

    @Override
    public boolean perform(View view) {
        ((BottomSheetBehavior) data).setState(value);
        return true;
    }

    /**
     * Builds an AlertDialog from the DialogParams in data, using value as its theme. A custom view
     * takes precedence, and then title and icon are not copied. Title and icon reach their views
     * only if the controller has already created those views.
     */
    public AlertDialog create() {
        DialogParams params = (DialogParams) data;
        AlertDialog alertDialog = new AlertDialog(params.context, value);
        View customView = params.view;
        DialogController controller = alertDialog.dialogController;
        if (customView != null) {
            controller.customView = customView;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                TextView titleView = controller.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
            }

            Drawable icon = params.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(icon);
                }
            }
        }

        if (params.listAdapter != null) {
            // The list is inflated from the controller's listLayout without a parent.
            // Single-choice lists use singleChoiceLayout for items, others use multiChoiceLayout.
            ListView listView =
                    (ListView) params.inflater.inflate(controller.listLayout, null);
            int itemLayout = params.singleChoice ? controller.singleChoiceLayout : controller.multiChoiceLayout;
            ListAdapter adapter = params.listAdapter;
            controller.adapter = adapter == null
                    ? new android.widget.ArrayAdapter(params.context, itemLayout, 16908308, (Object[]) null) : adapter;
            controller.checkedItem = params.checkedItem;
            // Item clicks go through ItemClickHandler only when the params supply a click
            // listener.
            if (params.onClickListener != null) {
                listView.setOnItemClickListener(new ItemClickHandler(params, 0, controller));
            }

            if (params.singleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1);
            }

            controller.listView = listView;
        }

        // Every dialog built here can be cancelled, including by touching outside, and has its
        // cancel and dismiss listeners cleared. Only the key listener comes from params.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener keyListener = params.keyListener;
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener);
        }

        return alertDialog;
    }

    /**
     * Kind 6 sends a billing override request through the client's service and returns its label.
     * Any other kind asks the BillingReconnector in data to reconnect, passing value, and returns
     * "reconnectIfNeeded".
     */
    public String dispatch(i4_2 callback) {
        switch (this.kind) {
            case 6: {
                BillingClientImpl client = (BillingClientImpl) data;
                // value picks the operation name: 2 launch flow, 3 acknowledge, 4 consume, 5
                // feature check, 6 start connection, and anything else the product details query.
                int requestType = this.value;

                try {
                    // With no service, throw null raises a NullPointerException, which the catch
                    // below turns into an error report.
                    if (client.service == null) {
                        throw null;
                    }

                    com.google.android.gms.internal.play_billing.j_2 service = client.service;
                    String packageName = client.context.getPackageName();
                    String operation;
                    if (requestType != 2) {
                        if (requestType != 3) {
                            if (requestType != 4) {
                                if (requestType != 5) {
                                    if (requestType != 6) {
                                        operation = "QUERY_PRODUCT_DETAILS_ASYNC";
                                    } else {
                                        operation = "START_CONNECTION";
                                    }
                                } else {
                                    operation = "IS_FEATURE_SUPPORTED";
                                }
                            } else {
                                operation = "CONSUME_ASYNC";
                            }
                        } else {
                            operation = "ACKNOWLEDGE_PURCHASE";
                        }
                    } else {
                        operation = "LAUNCH_BILLING_FLOW";
                    }

                    ServiceCallback serviceCallback = new ServiceCallback(callback);
                    com.google.android.gms.internal.play_billing.e_2 binder =
                            (com.google.android.gms.internal.play_billing.h_2) service;
                    // The parcel holds the package name, the operation and then the callback
                    // binder. Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. The
                    // finally block recycles the parcel even if transact throws.
                    Parcel parcel = binder.u();
                    parcel.writeString(packageName);
                    parcel.writeString(operation);
                    int ignored = com.google.android.gms.internal.play_billing.g_2.a;
                    parcel.writeStrongBinder(serviceCallback);

                    try {
                        binder.d.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                } catch (Exception e) {
                    // Any failure reports error 95 with code 28 and the override error, logs it,
                    // and still completes the callback with 0.
                    client.reportError(95, 28, BillingErrors.overrideError);
                    com.google.android.gms.internal.play_billing.x_2.i("BillingClientTesting",
                            "An error occurred while retrieving billing override.", e);
                    callback.a(0);
                }

                // The same label is returned whether or not the request succeeded.
                return "billingOverrideService.getBillingOverride";
            }
            default: {
                BillingReconnector reconnector = (BillingReconnector) data;
                int n = this.value;

                reconnector.reconnectIfNeeded(new ReconnectTask(reconnector, callback), n);

                return "reconnectIfNeeded";
            }
        }
    }

    /**
     * Argument order is value, kind, data, which differs from the field order.
     */
    public DialogDelegate(int value, int kind, Object data) {
        this.kind = kind;
        this.data = data;
        this.value = value;
    }

    public void setMessage(int resId) {
        // The three setters require a DialogBuilder in data, as kind 9 delegates have. Text is
        // loaded through the builder's themed context.
        DialogBuilder builder = (DialogBuilder) data;
        builder.message = builder.context.getText(resId);
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        DialogBuilder builder = (DialogBuilder) data;
        builder.negativeText = builder.context.getText(resId);
        builder.negativeListener = listener;
    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        DialogBuilder builder = (DialogBuilder) data;
        builder.positiveText = builder.context.getText(resId);
        builder.positiveListener = listener;
    }

    /**
     * value keeps the requested theme, not the resolved theme used for the wrapper.
     */
    public DialogDelegate(Context context, int themeResId) {
        this.kind = 9;
        this.data = new DialogBuilder(new ContextThemeWrapper(context, ThemeResolver.resolveTheme(context, themeResId)));
        this.value = themeResId;
    }

    public DialogDelegate(ConnectionResult connectionResult, int value) {
        this.kind = 3;
        Checks.checkNotNull(connectionResult);
        this.data = connectionResult;
        this.value = value;
    }

    public DialogDelegate(int value, FormatOption[] options) {
        kind = 8;
        this.value = value;
        data = options;
    }

    /**
     * Two-option kind 1 holder. value is fixed at 62, whereas the single-option constructor takes
     * it as an argument.
     */
    public DialogDelegate(FormatOption firstOption, FormatOption secondOption) {
        this.kind = 1;
        this.value = 62;
        this.data = new FormatOption[]{firstOption, secondOption};
    }

    public DialogDelegate(int value, FormatOption option) {
        this.kind = 1;
        this.value = value;
        this.data = new FormatOption[]{option};
    }

    /**
     * The byte only distinguishes this signature. Kind 9 wraps a DialogBuilder and any other kind
     * a DialogParams. Both resolve theme 0 first, resolve that result again for the wrapper, and
     * keep the first result in value.
     */
    public DialogDelegate(Context context, int kind, byte flag) {
        this.kind = kind;
        switch (kind) {
            case 9: {
                int theme = ThemeResolver.resolveTheme(context, 0);
                this.data = new DialogBuilder(new ContextThemeWrapper(context,
                        ThemeResolver.resolveTheme(context, theme)));
                this.value = theme;
                return;
            }
            default: {
                int theme = AlertDialog.resolveDialogTheme(context, 0);
                this.data = new DialogParams(new ContextThemeWrapper(context,
                        AlertDialog.resolveDialogTheme(context, theme)));
                this.value = theme;
                return;
            }
        }
    }

}
