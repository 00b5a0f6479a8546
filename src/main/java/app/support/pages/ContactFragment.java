/*
 * Shows the contact and troubleshooting page and wires its rows to click handlers once the view is
 * created. Reset and translation rows use ContactClickListener codes 0, 1 and 2, and restart uses
 * ActionClickListener code 4. The report row gets code 3 in updateMailOption, which runs after
 * view creation and again on every resume. The row is shown or hidden depending on whether an
 * email app can take a mailto intent.
 */
package app.support.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calranix.android.dynamic.support.setting.base.DynamicSimplePreference;
import com.calranix.theme.R;

import helper.IntegrationHelper;
import listener.ActionClickListener;
import app.message.MessageUtils;

public class ContactFragment extends ThemePreviewFragment {
    /**
     * Stays null until onViewCreated, and updateMailOption skips all work while it is null.
     */
    public DynamicSimplePreference reportOption;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.reportOption = (DynamicSimplePreference) view.findViewById(R.id.troubleshoot_report);
        // A click on the reset row opens a confirmation dialog rather than resetting at once.
        MessageUtils.setClickListener(view.findViewById(R.id.troubleshoot_reset), new ContactClickListener(this, 0));
        MessageUtils.setClickListener(view.findViewById(R.id.troubleshoot_restart), new ActionClickListener(4));
        MessageUtils.setClickListener(view.findViewById(R.id.contact_translate), new ContactClickListener(this, 1));
        // The translate row has two handlers: a click on the row sends a translation email (code
        // 1), and its action button opens the translation site (code 2).
        DynamicSimplePreference translateOption = (DynamicSimplePreference) view
                .findViewById(R.id.contact_translate);
        String websiteText = getString(R.string.ads_info_website);
        translateOption.setActionButton(websiteText, new ContactClickListener(this, 2), true);
        this.updateMailOption();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checking again on resume keeps the row in step with email apps installed or removed
        // while the page was away.
        this.updateMailOption();
    }

    /**
     * Shows the report row only when an app can handle a mailto SENDTO intent, and hides it
     * otherwise. Does nothing while getContext() is null or before the row is found.
     */
    public final void updateMailOption() {
        if(getContext() != null) {
            if (reportOption != null) {
                MessageUtils.setClickListener(reportOption, new ContactClickListener(this, 3));
                // This local copy shadows the field for the rest of the block.
                DynamicSimplePreference reportOption = this.reportOption;
                Context context = requireContext();
                int visibility = IntegrationHelper.isActivityAvailable(context,
                        new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"))) ? View.VISIBLE : View.GONE;
                MessageUtils.setVisibility(visibility, reportOption);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.fragment_contact, group, false);
    }
}
