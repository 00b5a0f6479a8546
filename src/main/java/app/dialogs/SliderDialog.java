/*
 * Base dialog fragment that wraps a single slider preference. Callers set the public fields before
 * the dialog is built. customizeBuilder inflates the layout returned by getLayoutId, copies those
 * fields into the slider, restores any saved value and adds cancel and select buttons. saveState
 * writes the slider's current value under the key that customizeBuilder reads back.
 */
package app.dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calranix.android.dynamic.support.setting.base.DynamicSliderPreference;
import com.calranix.theme.R;

import ui.DialogBuilder;
import app.billing.TaggedHandler;
import app.search.BaseActivity;
import app.core.DialogDelegate;

public class SliderDialog extends BaseDialogFragment {
    /**
     * Null until customizeBuilder has inflated the layout.
     */
    public DynamicSliderPreference slider;

    @Nullable
    public Drawable icon;

    @Nullable
    public String title;

    @Nullable
    public String summary;

    public int minValue;
    public int maxValue;
    /**
     * The starting position of the slider; moving the slider does not change this field.
     */
    public int value;

    @Nullable
    public String unit;

    public TaggedHandler sizeResolver;

    @Override
    public DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        final DialogBuilder params = (DialogBuilder) delegate.data;

        // The temporary LinearLayout parent, with attach set to false, lets the root's layout
        // parameters resolve without adding the view to it.
        View view = LayoutInflater.from(requireContext()).inflate(getLayoutId(), new LinearLayout(requireContext()), false);

        // Any layout returned by getLayoutId must contain this slider id and the root id used
        // below.
        this.slider = view.findViewById(R.id.ads_dialog_slider_preference);
        this.slider.setIcon(this.icon);
        this.slider.setTitle(this.title);
        this.slider.setSummary(this.summary);
        this.slider.setMinValue(this.minValue);
        this.slider.setMaxValue(this.maxValue);
        this.slider.setSeekInterval(0);
        this.slider.setUnit(this.unit);
        this.slider.setValue(this.value);
        this.slider.setActionButton(null, null, true);
        this.slider.setControls(true);
        this.slider.setDynamicSliderResolver(null);

        // A restored value replaces `value`. The key must match the one written in saveState.
        if (savedInstanceState != null) {
            this.slider.setValue(savedInstanceState.getInt(
                    "ads_state_preference_value"));
        }

        delegate.setNegativeButton(R.string.ads_cancel, null);
        // The select button gets a DialogButtonListener of kind 1 bound to this dialog.
        delegate.setPositiveButton(R.string.ads_select, new DialogButtonListener(1, this));

        params.view = view;
        params.viewRoot = view.findViewById(R.id.ads_dialog_slider_root);

        return delegate;
    }

    @Override
    public final void saveState(Bundle outState) {
        super.saveState(outState);
        // Saves the slider's current position, or value if the slider has not been built yet.
        if (this.slider != null) {
            outState.putInt("ads_state_preference_value",
                    this.slider.getValueFromProgress());
        } else {
            outState.putInt("ads_state_preference_value", this.value);
        }
    }

    public int getLayoutId() {
        return R.layout.ads_dialog_slider;
    }

    @Override
    public void showDialog(BaseActivity activity) {
        throw null;
    }
}
