/*
 * Builds a popup body of a header (icon and title), a message and an optional right-aligned
 * button, then hands it to BasePopup. The caller sets the public fields first; build() reads them
 * once, so later changes need another build().
 */
package popup;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calranix.android.dynamic.support.view.DynamicHeader;

/** Popup with an icon, a title, a message and one button. */
public class InfoPopup extends BasePopup {

    public CharSequence message;
    public CharSequence buttonText;
    public Drawable icon;
    public View.OnClickListener clickListener;
    private View contentView;

    public InfoPopup(View anchor) {
        super(anchor);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void build() {
        LinearLayout layout = new LinearLayout(anchor.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Sixteen dp converted to pixels and truncated, e.g. density 2.75 gives 44 px and density
        // 1.5 gives 24 px.
        int padding = (int) (16 * anchor.getResources().getDisplayMetrics().density);
        layout.setPadding(0, 0, padding, padding);
        DynamicHeader header = new DynamicHeader(anchor.getContext());
        header.setIcon(icon);
        header.setTitle(title);
        layout.addView(header);
        TextView messageView = new TextView(anchor.getContext());
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        layout.addView(messageView);
        // With buttonText null no button is added and clickListener goes unused.
        if (buttonText != null) {
            Button button = new Button(anchor.getContext());
            button.setText(buttonText);
            button.setOnClickListener(clickListener);
            layout.addView(button, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) button.getLayoutParams()).gravity = android.view.Gravity.END;
        }
        // Assigned before super.build(), so getContentView returns this layout from then on;
        // before the first build it returns null.
        contentView = layout;
        super.build();
    }
}
