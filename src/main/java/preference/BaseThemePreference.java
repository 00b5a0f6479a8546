/*
 * Abstract theme preference that only forwards its constructor to DynamicThemePreference;
 * subclasses supply the rest.
 */
package preference;

import android.content.Context;
import android.util.AttributeSet;

import com.calranix.android.dynamic.support.setting.theme.base.DynamicThemePreference;

/** Theme preference whose subclasses give the layout and the theme model. */
public abstract class BaseThemePreference extends DynamicThemePreference {

    public BaseThemePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
