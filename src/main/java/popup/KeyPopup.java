/*
 * Popup that keeps a key app's type and package name and shows only the title as text; getUrl
 * builds the store page address by appending the package name.
 */
package popup;

import android.view.View;
import android.widget.TextView;

/** A popup offering the companion key app from its store page. */
public final class KeyPopup extends BasePopup {
    public final int type;
    public final String packageName;

    public KeyPopup(View anchor, int type, String packageName) {
        super(anchor);
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public View getContentView() {
        // A new TextView is created on every call.
        TextView text = new TextView(anchor.getContext());
        text.setText(title);
        return text;
    }

    /** The key app's store page on the web. */
    public String getUrl() { return "https://play.google.com/store/apps/details?id=" + packageName; }
}
