/*
 * Shows a popup grid of colour swatches anchored to a view. When shown, it either runs its
 * ColorLoader to fill colors or builds the grid at once if colors already exist. updateGrid is
 * shared by both paths; it installs a ColorSwatchAdapter whose callback, a kind 1 AdapterWrapper,
 * forwards a picked value to listener and dismisses the popup.
 */
package colorpicker;

import adapters.ColorSwatchAdapter;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ValueChangeListener;
import app.ui.listener.ClickListener;
import app.ui.listener.ColorPreferenceClickListener;

import com.calranix.android.dynamic.support.picker.color.view.DynamicColorView;
import com.calranix.android.dynamic.support.widget.DynamicDividerExpressive;
import com.calranix.theme.R;

import fragment.PopupDismissListener;

import popup.BasePopup;

import support.TaskRunner;

import app.message.MessageUtils;

public final class ColorPickerPopup extends BasePopup {

    /**
     * Array of colors to be used by this color picker popup window.
     */
    public Integer[] colors;

    public int swatchSize;

    public int swatchMargin;

    public int swatchPadding;

    /**
     * The currently selected color.
     */
    public int selectedColor;

    /**
     * The shape of the swatches used in this color picker popup window.
     */
    public int shape;

    /**
     * Passed to the swatch adapter when the grid is built.
     */
    public boolean showAlpha;

    /**
     * Receives each picked value through the AdapterWrapper given to the adapter; it may be null.
     */
    public ValueChangeListener listener;

    public ColorPreferenceClickListener delegate;

    /**
     * The loader to load the color picker items.
     */
    public ColorLoader loader;

    /**
     * Content view to be used by this popup.
     */
    public View contentView;

    /**
     * Divider view to be used by this popup.
     */
    public View dividerView;

    public ColorPickerPopup(View anchor) {
        super(anchor);
    }

    @Nullable
    @Override
    public final View getDividerView() {
        return dividerView;
    }

    @Nullable
    @Override
    public final View getContentView() {
        return contentView;
    }

    @Override
    public final void applyDividers(int elevation, @NonNull View contentView) {
        MessageUtils.setElevation(elevation,
                contentView.findViewById(R.id.ads_color_picker_divider));
        MessageUtils.setElevation(elevation,
                contentView.findViewById(R.id.ads_color_picker_popup_footer_divider));
    }

    @Override
    public final void onPopupShown() {
        super.onPopupShown();

        // Nothing is wired or loaded unless both the window and the content view exist.
        if (popupWindow != null && contentView != null) {
            popupWindow.setOnDismissListener(new PopupDismissListener(1, this));

            if (colors == null) {
                // Requires loader to be set whenever colors is still null.
                TaskRunner.execute(loader);
            } else if (contentView != null) {
                GridView gridView = contentView.findViewById(R.id.ads_color_picker_dynamics);
                View dividerView = contentView.findViewById(R.id.ads_color_picker_divider);
                updateGrid(gridView, dividerView);
            }
        }
    }

    public final void bindColorView(@NonNull DynamicColorView colorView, int color) {
        MessageUtils.setVisibility(0, colorView);
        colorView.setColorShape(shape);
        // Marks the swatch as selected only on an exact int match with selectedColor, alpha
        // included.
        colorView.setSelected(color == selectedColor);
        colorView.setColor(color);
        colorView.redraw();
        colorView.setOnClickListener(new ClickListener(this,
                4, colorView));
    }

    public final void updateGrid(@Nullable GridView gridView, View dividerView) {
        // The grid is shown only with a non-empty colour array; otherwise both the grid and the
        // divider get visibility 8.
        if (gridView != null && colors != null && colors.length > 0) {
            // An expressive divider gets visibility 4 while expressive mode is off, and 0
            // otherwise.
            MessageUtils.setVisibility(dividerView instanceof DynamicDividerExpressive
                    && !MessageUtils.isExpressive() ? 4 : 0, dividerView);
            gridView.setVisibility(View.VISIBLE);

            // The adapter gets 1 for shape 0 and 0 for any other shape, and the contrast colour of
            // the grid.
            gridView.setAdapter(new ColorSwatchAdapter(colors, selectedColor, shape == 0 ? 1 : 0, showAlpha,
                    MessageUtils.getContrastColor(1, gridView), new AdapterWrapper(1, this)));
        } else {
            MessageUtils.setVisibility(8, dividerView);
            MessageUtils.setVisibility(8, gridView);
        }
    }
}
