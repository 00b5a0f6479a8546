/*
 * Handles clicks on the contact page's rows, with the action code fixed at construction choosing
 * one branch in onClick. Code 0 builds a confirmation dialog for resetting to defaults, 1 composes
 * a translation email, and 2 opens the translation web page. Every other code sends a report by
 * email, or shows an error when no app accepts a mailto SENDTO intent. Strings, context and
 * activity are all read from the owning fragment at click time, so a click only works while that
 * fragment is attached.
 */
package app.support.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calranix.theme.R;

import app.core.DialogDelegate;
import dialogs.MessageDialog;
import helper.IntegrationHelper;
import ui.DialogBuilder;
import listener.ActionClickListener;
import util.ShareUtil;
import app.message.MessageUtils;

public final class ContactClickListener implements View.OnClickListener {
    /**
     * ContactFragment passes 0 to 3, and 3 reaches the default branch.
     */
    public final int action;
    public final ContactFragment fragment;
    public ContactClickListener(ContactFragment fragment, int action) { this.action = action; this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        ContactFragment contactFragment = this.fragment;
        switch(this.action) {
            case 0: {
                MessageDialog dialog = new MessageDialog();
                // The builder must hold the delegate before showDialog is called, so all fields on
                // its data are filled in first.
                DialogDelegate delegate = new DialogDelegate(contactFragment.requireContext(), 9, (byte) 0);
                String title = contactFragment.getString(R.string.ads_support_reset_to_default);
                DialogBuilder data = (DialogBuilder) delegate.data;
                data.title = title;
                data.message = contactFragment.getString(R
                        .string.ads_support_reset_to_default_alert);
                String positiveText = contactFragment.getString(R.string.ads_reset);
                // The confirm button hands off to ActionClickListener with code 3, whose behavior
                // is defined in that class.
                ActionClickListener resetAction = new ActionClickListener(3);
                data.positiveText = positiveText;
                data.positiveListener = resetAction;
                data.negativeText = contactFragment.getString(R.string.ads_cancel);
                // No handler is attached to the cancel button.
                data.negativeListener = null;
                dialog.dialogBuilder = delegate;
                dialog.showDialog(contactFragment.requireActivity());
                return;
            }
            case 1: {
                String url = contactFragment.getString(R.string.adu_url_mail_translate);
                // The subject is the fragment's format string applied to the literal "Palettes"
                // and the localized language name.
                String subject = String.format(contactFragment
                        .getString(R.string.ads_format_braces), "Palettes", contactFragment.getString(R
                        .string.ads_language));
                ShareUtil.sendEmail(contactFragment.requireActivity(), url, subject, null);
                return;
            }
            case 2: {
                String url = contactFragment.getString(R.string.adu_url_translate);
                ShareUtil.openLink(contactFragment.requireActivity(), url);
                return;
            }
            default: {
                Context context = contactFragment.requireContext();
                // The mailto probe runs again at click time, because apps can change after the row
                // was made visible.
                if (IntegrationHelper.isActivityAvailable(context,
                        new Intent("android.intent.action.SENDTO", Uri.parse("mailto:")))) {
                    // The report carries the unlock state and the fragment's extra report text.
                    ShareUtil.sendReport(contactFragment.getContext(), contactFragment.getString(R.string.adu_url_mail),
                            IntegrationHelper.isUnlocked(), contactFragment.getReportExtra());
                } else {
                    MessageUtils
                        .showError(contactFragment.requireActivity(), R
                            .string.ads_error);
                }
                return;
            }
        }
    }
}
