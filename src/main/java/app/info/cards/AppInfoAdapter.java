/*
 * Builds the single app information section, setting up each new holder's info view once so that
 * binding has nothing to do. Setup lays out the links in a grid whose column count comes from an
 * integer resource. When the links already have an adapter, the last link gets a custom span
 * lookup. The first link subtitle is then rewritten with the installed version name and code, and
 * update redraws the view. getSectionCount reports one section.
 */
package app.info.cards;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.calranix.android.dynamic.support.recyclerview.widget.DynamicGridLayoutManager;
import com.calranix.android.dynamic.support.view.base.DynamicInfoView;
import com.calranix.theme.R;

import binder.BaseInfoAdapter;
import layout.LinkSpanSizeLookup;
import recycler.AdapterConfig;

/**
 * A helper adapter class to show the app information in the recycler view.
 */
public final class AppInfoAdapter extends BaseInfoAdapter {

    /**
     * Constructor to initialize the required resources.
     *
     * @param adapterConfig The adapter configuration required to initialize it.
     */
    public AppInfoAdapter(@NonNull AdapterConfig adapterConfig) {
        super(adapterConfig);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        AppInfoHolder holder = new AppInfoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_info_app, parent, false));

        DynamicInfoView infoView = holder.itemView.findViewById(R.id.info_app);
        if (infoView.getLinksView() != null) {
            RecyclerView linksView = infoView.getLinksView();
            Context context = infoView.getContext();
            // The column count is read from a resource, so it can differ by device configuration.
            int count = infoView.getContext().getResources().getInteger(
                    R.integer.ads_span_normal);

            linksView.setLayoutManager(new DynamicGridLayoutManager(context, count, 1, false));

            // Use a custom span size for the last link.
            RecyclerView links = infoView.getLinksView();
            // This only runs when the links view already has an adapter and a grid layout manager.
            // For example, with 5 links and 2 spans, positions holds index 4, the last link, and
            // that index and the span count go to the lookup.
            if (links != null && links.getAdapter() != null
                    && links.getLayoutManager() instanceof GridLayoutManager
                    && links.getAdapter().getItemCount()
                    % ((GridLayoutManager) links.getLayoutManager()).getSpanCount()
                    < ((GridLayoutManager) links.getLayoutManager()).getSpanCount()) {
                Integer[] positions = { links.getAdapter().getItemCount() - 1 };
                if (links.getAdapter() != null
                        && links.getLayoutManager() instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) links.getLayoutManager()).getSpanCount();
                    if (links.getAdapter() != null
                            && links.getLayoutManager() instanceof GridLayoutManager) {
                        ((GridLayoutManager) links.getLayoutManager()).setSpanSizeLookup(
                                new LinkSpanSizeLookup(positions, spanCount));
                    }
                }
            }
        }

        if (infoView.getLinksSubtitles() != null) {
            CharSequence[] charSequences = infoView.getLinksSubtitles();
            String string = infoView.getContext().getString(R.string.ads_format_separator);
            Context context = infoView.getContext();
            // Stays null if the context is missing or the package lookup throws, and is then
            // passed to the format as null.
            String versionName = null;
            if (context != null) {
                String packageName = context.getPackageName();
                if (packageName != null) {
                    try {
                        // Any exception from the package manager is swallowed, so holder creation
                        // still completes.
                        versionName = context.getPackageManager().getPackageInfo(
                                packageName, PackageManager.GET_META_DATA).versionName;
                    } catch (Exception ignored) {
                    }
                }
            }
            // Overwrites only index 0 of the subtitle array, so the array must hold at least one
            // entry; the separator resource string serves as the format pattern for the version
            // name and code.
            charSequences[0] = String.format(string, versionName,
                    AppUtils.getVersionCode(infoView.getContext()));
            infoView.setLinksSubtitles(charSequences);
            // Called after setLinksSubtitles so the new subtitles are redrawn.
            infoView.update();
        }

        return holder;
    }

    /**
     * Empty because all content is set once in createViewHolder.
     */
    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final int getSectionCount() {
        return 1;
    }

}
