/*
 * Each method wraps a drawable resource in a new Icon, one per theme mode, with nothing cached.
 * The context supplies the package in which the resource is looked up.
 */
package icon;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.calranix.theme.R;

/**
 * Quick settings tile icons of the theme modes.
 */
public final class TileIcons {

    public static Icon getAutoIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.ads_ic_auto);
    }

    public static Icon getCustomIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.ads_ic_style);
    }

    public static Icon getDayIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.ads_ic_day);
    }

    public static Icon getNightIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.ads_ic_night);
    }
}
