/*
 * Builds a list popup whose header is restyled with a lab icon and a help image, and sends header
 * clicks through a ClickDispatcher built with code 21 and this popup. Icons, entries and the item
 * click listener pass straight to the ListPopup constructor. The stored fragment supplies the
 * context used to load the header drawables.
 */
package app.support.pages;

import android.view.View;

import androidx.annotation.NonNull;

import app.dialogs.ClickDispatcher;
import popup.ListPopup;
import app.work.DrawableUtils;

import com.calranix.android.dynamic.support.view.DynamicHeader;
import com.calranix.theme.R;

public final class ThemeHeaderItem extends ListPopup {

    public final ThemesFragment fragment;

    public ThemeHeaderItem(ThemesFragment fragment,
            View parent, @NonNull int[] icons, @NonNull CharSequence[] entries,
            ThemeItemClickListener onItemClickListener) {
        super(parent, icons, entries, null, onItemClickListener);

        this.fragment = fragment;
    }

    @Override
    public final View createHeader() {
        // The cast relies on super.createHeader returning a DynamicHeader.
        DynamicHeader headerView = (DynamicHeader) super.createHeader();
        // setFillSpace is called with false before the icon and image are set.
        headerView.setFillSpace(false);
        headerView.setIcon(DrawableUtils.getDrawable(
                fragment.getContext(), R.drawable.ads_ic_lab));
        headerView.setImageDrawable(DrawableUtils.getDrawable(
                fragment.getContext(), R.drawable.ads_ic_help_outline));
        // Header clicks go through a ClickDispatcher that holds this popup, so its handler can
        // reach the fragment field.
        headerView.setOnClickListener(new ClickDispatcher(21, this));

        return headerView;
    }
}
