/*
 * A slider dialog for choosing a size in pixels, with shortcut buttons for common sizes.
 * customizeBuilder fills in any text or icon the caller left unset and works out the slider range
 * from value. It sets these fields before calling the parent, which copies them into the slider,
 * and it adds a neutral button labeled as the default. customizeDialog then hides fixed-size
 * buttons that fall outside the range, and onClick moves the slider to the size a button stands
 * for.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calranix.theme.R;

import ui.DialogBuilder;
import alert.AppDialog;
import app.search.BaseActivity;
import app.core.DialogDelegate;
import app.work.DrawableUtils;

public class SizeSliderDialog extends SliderDialog implements View.OnClickListener {
    @Override
    public final DialogDelegate customizeBuilder(DialogDelegate delegate, Bundle savedInstanceState) {
        // Only fields that are still null are filled, so values set by the caller are kept.
        if (this.icon == null) {
            this.icon = DrawableUtils.getDrawable(getContext(), R.drawable.ads_ic_size);
        }

        if (this.title == null) {
            this.title = getString(R.string.ads_size);
        }

        if (this.summary == null) {
            this.summary = getString(R.string.ads_picker_size_info);
        }

        if (this.unit == null) {
            this.unit = getString(R.string.ads_unit_pixel);
        }

        // Range around the current size, reaching at least 2048.
        this.minValue = this.value - (int) (this.value / 1.5f);
        this.maxValue = Math.max(this.value * 3 + this.value, 2048);

        DialogBuilder delegateData = (DialogBuilder) delegate.data;
        // The neutral button gets its label here with no listener of its own.
        delegateData.neutralText = delegateData.context.getText(R.string.ads_default);
        delegateData.neutralListener = null;

        this.dialogListener = new DialogListener(this, 1);
        // Runs last because the parent reads minValue, maxValue and the text fields set above when
        // it configures the slider.
        return super.customizeBuilder(delegate, savedInstanceState);
    }

    @Override
    public final void customizeDialog(AppDialog alertDialog, View container) {
        // A null container leaves every button without a listener.
        if (container != null) {
            Button size50 = container.findViewById(R.id.ads_dialog_slider_size_50);
            Button size200 = container.findViewById(R.id.ads_dialog_slider_size_200);
            Button size300 = container.findViewById(R.id.ads_dialog_slider_size_300);
            Button sizeSmall = container.findViewById(R.id.ads_dialog_slider_size_small);
            Button sizeNormal = container.findViewById(R.id.ads_dialog_slider_size_normal);
            Button sizeLarge = container.findViewById(R.id.ads_dialog_slider_size_large);

            // Hide the options if not in the range.
            if (256 < this.minValue
                    || 256 > this.maxValue) {
                sizeSmall.setVisibility(View.GONE);
            }

            if (512 < this.minValue
                    || 512 > this.maxValue) {
                sizeNormal.setVisibility(View.GONE);
            }

            if (1024 < this.minValue
                    || 1024 > this.maxValue) {
                sizeLarge.setVisibility(View.GONE);
            }

            // Only the fixed-size buttons are checked against the range; the 50, 200 and 300
            // buttons are always shown.
            size50.setOnClickListener(this);
            size200.setOnClickListener(this);
            size300.setOnClickListener(this);
            sizeSmall.setOnClickListener(this);
            sizeNormal.setOnClickListener(this);
            sizeLarge.setOnClickListener(this);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ads_dialog_slider_size;
    }

    @Override
    public final void onClick(View v) {
        // The slider is null until customizeBuilder has run.
        if (v == null || this.slider == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ads_dialog_slider_size_50) {
            // Scales from value rather than from the slider's current position, using integer
            // division, so 301 gives 150.
            this.slider.updateValue(this.value / 2);
        } else if (id == R.id.ads_dialog_slider_size_200) {
            this.slider.updateValue(this.value * 2);
        } else if (id == R.id.ads_dialog_slider_size_300) {
            this.slider.updateValue(this.value * 3);
        } else if (id == R.id.ads_dialog_slider_size_small) {
            this.slider.updateValue(256);
        } else if (id == R.id.ads_dialog_slider_size_normal) {
            this.slider.updateValue(512);
        } else if (id == R.id.ads_dialog_slider_size_large) {
            this.slider.updateValue(1024);
        }
    }

    @Override
    public final void showDialog(BaseActivity activity) {
        throw null;
    }
}
