/*
 * Fills the dialog builder carried by the delegate with the key title, a status message, a buy
 * button that opens a store page and a cancel button, then returns the same delegate.
 */
package key;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calranix.theme.R;

import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import app.util2.AppUtils;
import ui.DialogBuilder;

/** Dialog telling the state of the app key and offering its store page. */
public class KeyDialog extends BaseDialogFragment {

    /** Key status to tell, or 0 for the current one. */
    public int type;

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        // The delegate's data must be a DialogBuilder, and its fields are set in place.
        DialogBuilder builder = (DialogBuilder) delegate.data;
        builder.title = getString(R.string.adk_app_key);
        builder.message = AppUtils.getGeneralStoreAppKeyMessage(builder.context,
                type != 0 ? type : AppUtils.getStatus());
        builder.positiveText = getString(R.string.adk_buy);
        builder.positiveListener = (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.example.theme.key")));
            } catch (Exception ignored) {
            }
        };
        builder.negativeText = getString(R.string.ads_cancel);
        return delegate;
    }
}
