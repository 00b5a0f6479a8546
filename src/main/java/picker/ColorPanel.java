/*
 * Builds the popup content: one square swatch per custom colour, or a single swatch of the default
 * colour when no custom colours are set.
 */
package picker;

import android.view.View;
import android.widget.LinearLayout;

import app.dispatch.TaggedDispatcher;
import colors.ColorListener;
import popup.BasePopup;

/** Popup with a row of color swatches; picking one reports it and closes the popup. */
public final class ColorPanel extends BasePopup {
    public ColorListener colorListener;

    public ColorPanel(View anchor) {
        super(anchor);
    }

    @Override
    public View getContentView() {
        LinearLayout row = new LinearLayout(anchor.getContext());
        // 40 dp converted to pixels; a density of 2.0 gives 80.
        int size = (int) (40 * anchor.getResources().getDisplayMetrics().density);
        Integer[] colors = customColors != null ? customColors : new Integer[] {defaultColor};
        for (int i = 0; i < colors.length; i++) {
            View swatch = new View(anchor.getContext());
            swatch.setBackgroundColor(colors[i]);
            // Copied into locals so each click lambda captures its own index and colour.
            int position = i;
            int color = colors[i];
            // Each click builds a fresh TaggedDispatcher with 0 and this panel, then passes it the
            // index and the colour.
            swatch.setOnClickListener(v -> new TaggedDispatcher(0, this)
                    .onColorChanged(position, color));
            row.addView(swatch, size, size);
        }
        return row;
    }
}
