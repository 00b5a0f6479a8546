/*
 * Runs the colour loading for a ColorPickerPopup as a context task. Before execution, it changes
 * the visibility of the anchor, grid and progress bar. After execution, it fills the popup's
 * colors, preferring the theme's colour store and falling back to the values of the fetched map,
 * then asks the popup to rebuild its grid.
 */
package colorpicker;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import app.loader.ExportResult;

import tasks.ContextTask;

import theme.ThemeManager;

import app.message.MessageUtils;

public final class ColorLoader extends ContextTask {

    public final ColorPickerPopup pickerPopup;
    public final View anchorView;
    public final GridView gridView;
    public final ProgressBar progressBar;

    /**
     * Constructor function.
     *
     * @param context to reference inside the task.
     */
    public ColorLoader(ColorPickerPopup pickerPopup, @NonNull Context context, View anchorView,
                       GridView gridView, ProgressBar progressBar) {
        super(context);

        this.pickerPopup = pickerPopup;
        this.anchorView = anchorView;
        this.gridView = gridView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPostExecute(@Nullable ExportResult fetchResult) {
        // The progress bar is updated before the null check, so it changes even when there is no
        // grid to fill.
        MessageUtils.setVisibility(8, progressBar);

        if (gridView == null) {
            return;
        }

        // The colour store always replaces any existing array; the fetch result is read only when
        // the store is empty.
        pickerPopup.colors = ThemeManager.getInstance().getColorStore().getColors()
                .toArray(new Integer[0]);
        if (pickerPopup.colors.length == 0) {
            if (fetchResult != null && fetchResult.data != null) {
                // Takes the map's values in iteration order; a null fetch result or null data
                // leaves the empty array, and updateGrid then hides the grid.
                pickerPopup.colors = (Integer[]) ((Map)
                        fetchResult.data).values().toArray(new Integer[0]);
            }
        }

        // The anchor view is passed as the divider that updateGrid shows or hides.
        pickerPopup.updateGrid(gridView, anchorView);
    }

    @Override
    public final void onPreExecute() {
        MessageUtils.setVisibility(8, anchorView);
        MessageUtils.setVisibility(8, gridView);
        MessageUtils.setVisibility(0, progressBar);
    }
}
