/*
 * Dialog fragment that lets the user pick a colour from palette grids or type a hex code.
 * customizeBuilder inflates the content into the builder data, fills the preset grid and wires up
 * the hex field and the toggle. Every pick goes through select, which keeps selectedColor, the
 * preview and, when asked, the hex text in step. setType switches between the grids and the custom
 * field, and the positive button hands selectedColor to colorListener.
 */
package colordialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.calranix.android.dynamic.support.picker.color.view.DynamicColorView;
import com.calranix.theme.R;
import com.google.android.gms.internal.play_billing.v1_2;

import adapters.ColorSwatchAdapter;
import app.core.DialogDelegate;
import app.dialogs.BaseDialogFragment;
import app.dialogs.ClickDispatcher;
import app.dialogs.DialogBinding;
import app.ui.ValueChangeListener;
import ui.DialogBuilder;

/** Colour picker: palette colours with their shades (type 0) or a custom colour code (type 1). */
public class ColorPickerDialog extends BaseDialogFragment {

    public Integer[] paletteColors;
    /**
     * Shade rows indexed like paletteColors: tapping preset i shows paletteShades[i] in the shades
     * grid.
     */
    public Integer[][] paletteShades;
    public Integer[] customColors;
    public int shape;
    /**
     * When false, colours are shown as six hex digits and typed codes are made opaque.
     */
    public boolean alpha;
    public int defaultColor;
    public int selectedColor;
    public ValueChangeListener colorListener;
    public DialogDelegate builder;
    public int type;
    private View contentView;

    public void setType(int type) {
        this.type = type;
        // Before the content is inflated only the type is stored; customizeBuilder applies it
        // later through setType(type).
        if (contentView != null) {
            contentView.findViewById(R.id.ads_color_picker_presets)
                    .setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.ads_color_picker_shades)
                    .setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.ads_color_picker_custom)
                    .setVisibility(type == 0 ? View.GONE : View.VISIBLE);
            ((android.widget.TextView) contentView.findViewById(R.id.ads_color_picker_toggle))
                    .setText(type == 0 ? R.string.ads_custom : R.string.ads_picker_presets);
        }
    }

    private void select(int color, boolean updateText) {
        selectedColor = color;
        ((DynamicColorView) contentView.findViewById(R.id.ads_color_picker_preview)).setColor(color);
        // Example: 0xFF2196F3 is written as #2196F3 without alpha and as #FF2196F3 with alpha.
        if (updateText) {
            ((EditText) contentView.findViewById(R.id.ads_color_picker_hex))
                    .setText(String.format(alpha ? "#%08X" : "#%06X", alpha ? color : color & 0xFFFFFF));
        }
    }

    private void showColors(GridView grid, Integer[] colors) {
        // A null array clears the grid; the adapter takes selectedColor when it is built, so each
        // tap rebuilds it to mark the new pick.
        grid.setAdapter(colors == null ? null : new ColorSwatchAdapter(colors, selectedColor, shape,
                alpha, Color.GRAY, (position, color) -> {
                    select(color, true);
                    // Only taps in the preset grid that have a matching shade row open shades, so
                    // taps on shades and presets past the end of paletteShades change nothing
                    // else.
                    if (grid.getId() == R.id.ads_color_picker_presets && paletteShades != null
                            && position < paletteShades.length) {
                        showColors(contentView.findViewById(R.id.ads_color_picker_shades),
                                paletteShades[position]);
                    }
                    showColors(grid, colors);
                }));
    }

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        // A builder set on the field wins over the one passed in; either way its data must be a
        // DialogBuilder.
        DialogDelegate used = builder != null ? builder : delegate;
        DialogBuilder data = (DialogBuilder) used.data;
        contentView = LayoutInflater.from(data.context).inflate(R.layout.ads_dialog_color_picker, null);
        // With no palette the preset grid shows customColors instead.
        showColors(contentView.findViewById(R.id.ads_color_picker_presets),
                paletteColors != null ? paletteColors : customColors);
        ((EditText) contentView.findViewById(R.id.ads_color_picker_hex))
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // Half-typed or empty text throws from parseColor and is skipped,
                            // leaving the last valid colour selected.
                            int color = Color.parseColor(s.toString());
                            // Passing false keeps setText out of this watcher, which would
                            // otherwise trigger itself again; for example, typing #80FF0000
                            // without alpha selects 0xFFFF0000.
                            select(alpha ? color : color | 0xFF000000, false);
                        } catch (IllegalArgumentException | IndexOutOfBoundsException ignored) {
                        }
                    }
                });
        contentView.findViewById(R.id.ads_color_picker_toggle)
                .setOnClickListener(new ClickDispatcher(13, new DialogBinding(this)));
        // Runs after the watcher is attached, so writing the hex text also passes through
        // afterTextChanged.
        select(selectedColor, true);
        setType(type);
        data.view = contentView;
        data.positiveText = getString(R.string.ads_select);
        data.positiveListener = (dialog, which) -> {
            v1_2.Q(selectedColor);
            if (colorListener != null) {
                // The listener always receives position 0.
                colorListener.onValueChanged(0, selectedColor);
            }
        };
        data.negativeText = getString(R.string.ads_cancel);
        return used;
    }
}
