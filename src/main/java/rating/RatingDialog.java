/*
 * Fills the base dialog's builder with a rating title, message and two buttons. The open button
 * marks the prompt as done and opens the configured address; the later button gets no listener
 * here.
 */
package rating;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calranix.theme.R;

import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import config.RatingConfig;
import review.RatingManager;
import ui.DialogBuilder;

/** Dialog asking to rate the app on its store page. */
public class RatingDialog extends BaseDialogFragment {

    public RatingConfig config;

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        // The delegate's data must be a DialogBuilder, or the cast throws.
        DialogBuilder builder = (DialogBuilder) delegate.data;
        builder.title = getString(R.string.adr_rating_title, getString(R.string.app_name));
        builder.message = getString(R.string.adr_rating_desc);
        builder.positiveText = getString(R.string.ads_open);
        builder.positiveListener = (dialog, which) -> {
            // Recorded first, so the prompt counts as done even when config is null or the page
            // cannot open.
            RatingManager.getInstance(builder.context).setKeyPrompted(true);
            if (config != null) {
                try {
                    // Any failure, such as no app to handle the address, is ignored.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.url)));
                } catch (Exception ignored) {
                }
            }
        };
        builder.negativeText = getString(R.string.adr_rating_later);
        return delegate;
    }
}
