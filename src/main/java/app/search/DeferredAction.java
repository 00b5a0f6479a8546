/*
 * Runs one deferred job, chosen by type, on a target whose class depends on that type: refreshing
 * the search field, opening the soft keyboard, failing a pending form load after a timeout, or
 * showing a consent form. Types 0 to 2 each have their own case, and every other value falls to
 * the consent case.
 */
package app.search;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.util.AppUtils;

import ads.consent.ConsentManager;
import ads.consent.ConsentRequestListener;

import app.message.MessageUtils;

import ads.core.CallbackHolder;
import consentsdk.ConsentInfo;
import consentsdk.FormLoadError;
import ads.core.ResultCallback;

public final class DeferredAction implements Runnable {

    public final int type;
    public final Object target;

    public DeferredAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                BaseActivity activity = (BaseActivity) target;
                if (activity.searchEditText != null) {
                    // An invalid query shows the activity's error message and resets the search
                    // before the field is rewritten below.
                    if (!activity.isQueryValid()) {
                        MessageUtils.showMessage(0, activity.errorMessage);
                        activity.resetSearch();
                    }

                    // Writing the field's own text back and then setting the selection to its
                    // length leaves the cursor after the last character.
                    activity.searchEditText.setText(activity.searchEditText.getText());
                    if (activity.searchEditText.getText() != null) {
                        activity.searchEditText.setSelection((activity.searchEditText.getText()).length());
                    }
                }
                break;
            case 1:
                EditText editText = (EditText) target;
                InputMethodManager imm = (InputMethodManager) AppUtils.getSystemServiceCompat(editText.getContext(), InputMethodManager.class);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
                break;
            case 2:
                CallbackHolder holder = (CallbackHolder) target;
                FormLoadError error = new FormLoadError("Web view timed out.", 4);
                // getAndSet(null) takes the callback out of the holder in one step, so a second
                // run of this task finds null and reports nothing.
                ResultCallback callback = holder.callback.getAndSet(null);
                if (callback != null) {
                    callback.onError(error.toResult());
                }
                break;
            default:
                ConsentRequestListener consentRequestListener = (ConsentRequestListener) target;
                ConsentManager consentManager = consentRequestListener.owner;
                ConsentInfo consentInfo = consentManager.consentInfo;
                // When there is no consent info, or its loader reference holds nothing, the
                // pending callbacks are flushed instead of the form being shown.
                if (consentInfo == null || consentInfo.loader.ref.get() == null) {
                    consentManager.flushPendingCallbacks();
                } else {
                    consentManager.showConsentForm(consentRequestListener.activity, consentRequestListener.forceShow);
                }
                break;
        }

    }

}
