package app.support.pages;

import android.view.View;

import com.calranix.android.dynamic.support.view.base.DynamicInfoView;
import com.calranix.theme.R;
import app.message.MessageUtils;

/**
 * This task is posted from AppInfoFragment.onResume(), so it runs after the view's pending work and the
 * first list item can exist by then.
 */
public final class IconHighlightTask implements Runnable {
    public final AppInfoFragment fragment;

    public IconHighlightTask(AppInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppInfoFragment self = this.fragment;
        // Item 0 may not be laid out yet. In that case iconView keeps its previous value, which
        // may be null.
        if ((self.appInfoView.getLayoutManager() == null ? null : self.appInfoView.getLayoutManager().findViewByPosition(0)) != null) {
            View appInfoViewItem = self.appInfoView.getLayoutManager().findViewByPosition(0);
            View infoApp = appInfoViewItem != null ? appInfoViewItem.findViewById(R.id.info_app) : null;
            if (infoApp instanceof DynamicInfoView) {
                self.iconView = ((DynamicInfoView) infoApp).getIconView();
            }
        }
        // The transition name is set even if no new icon was found.
        MessageUtils.setTransitionName(self.iconView, "ads_name:tutorial:image");
    }
}
