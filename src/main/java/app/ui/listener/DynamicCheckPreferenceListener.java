package app.ui.listener;

import android.widget.CompoundButton;

import com.calranix.android.dynamic.support.setting.base.DynamicCheckPreference;

/**
 * A listener class used to listen the changes for a preference.
 */
public final class DynamicCheckPreferenceListener implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Check preference instance.
     */
    public final DynamicCheckPreference preference;

    /**
     * Default constructor to initialize the preference instance.
     *
     * @param preference The check preference instance.
     */
    public DynamicCheckPreferenceListener(DynamicCheckPreference preference) {
        this.preference = preference;
    }

    /**
     * Hands the change to the preference's own listener, passing preference.checked rather than
     * the isChecked received here. When the preference has no listener, the event is dropped.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (preference.getOnCheckedChangeListener() != null) {
            preference.getOnCheckedChangeListener().onCheckedChanged(buttonView,
                    preference.checked);
        }
    }
}
