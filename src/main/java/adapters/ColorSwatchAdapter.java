/*
 * Backs a grid of colour swatches. Each cell is a DynamicColorView drawn in the swatch colour, the
 * chosen colour is marked and given a tinted backdrop, and a click reports the position and colour
 * to the listener.
 */
package adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calranix.android.dynamic.support.picker.color.view.DynamicColorView;

import app.ui.ValueChangeListener;

/** Grid adapter of colour swatches; a click hands the swatch's colour to the listener. */
public class ColorSwatchAdapter extends BaseAdapter {

    private final Integer[] colors;
    private final int selectedColor;
    private final int shape;
    private final boolean alpha;
    private final int contrastColor;
    private final ValueChangeListener listener;

    public ColorSwatchAdapter(Integer[] colors, int selectedColor, int shape, boolean alpha,
            int contrastColor, ValueChangeListener listener) {
        this.colors = colors;
        this.selectedColor = selectedColor;
        this.shape = shape;
        this.alpha = alpha;
        this.contrastColor = contrastColor;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a DynamicColorView; any other convertView is
        // dropped.
        DynamicColorView view = convertView instanceof DynamicColorView
                ? (DynamicColorView) convertView : new DynamicColorView(parent.getContext());
        // Without alpha the swatch is shown opaque, so 0x80FF0000 is drawn as 0xFFFF0000. The
        // selection test below still compares the stored value, alpha included.
        int color = alpha ? colors[position] : Color.rgb(Color.red(colors[position]),
                Color.green(colors[position]), Color.blue(colors[position]));
        view.setColorShape(shape);
        view.setColor(color);
        view.setSelected(colors[position] == selectedColor);
        // Reads out the shown colour as eight hex digits, for example "#FFFF0000".
        view.setContentDescription(String.format("#%08X", color));
        // The selected cell gets the contrast colour with its alpha bits ANDed with 0x33, so
        // 0xFF000000 becomes the faint 0x33000000. Other cells are cleared to transparent.
        view.setBackgroundColor(colors[position] == selectedColor ? contrastColor & 0x33FFFFFF : 0);
        // The listener is replaced on every bind, so a reused cell reports its current position.
        // The colour sent is the stored one, not the opaque copy that is shown.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onValueChanged(position, colors[position]);
            }
        });
        return view;
    }
}
