/*
 * Dialog fragment that fills the shared builder with a title, a message built from the current key
 * status, a buy button and a cancel button.
 */
package dialog;

import android.os.Bundle;

import com.calranix.theme.R;

import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import key.KeyDialog;
import app.util2.AppUtils;
import ui.DialogBuilder;

/** Dialog telling that a feature needs the app key. */
public class RestrictionDialog extends BaseDialogFragment {

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        DialogBuilder builder = (DialogBuilder) delegate.data;
        builder.title = getString(R.string.adk_app_key);
        builder.message = AppUtils.getGeneralStoreAppKeyMessage(builder.context,
                AppUtils.getStatus());
        builder.positiveText = getString(R.string.adk_buy);
        // Buy opens a KeyDialog on the hosting activity; requireActivity throws if the fragment is
        // no longer attached.
        builder.positiveListener = (dialog, which) -> new KeyDialog().showDialog(requireActivity());
        builder.negativeText = getString(R.string.ads_cancel);
        return delegate;
    }
}
