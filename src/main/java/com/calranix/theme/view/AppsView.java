/*
 * Recycler view that lists installed apps which declare a broadcast receiver for the dynamic theme
 * action. The constructor collects them through getApps and wraps them in an AppsAdapter with one
 * AppCardAdapter binder. It hides the header view when the adapter ends up empty.
 */
package com.calranix.theme.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AppsAdapter;

import app.info.cards.AppCardAdapter;

import com.calranix.android.dynamic.support.model.DynamicInfo;
import com.calranix.theme.R;

import java.util.ArrayList;
import java.util.List;

import layout.AdPolicyChecker;

import recycler.BaseRecyclerView;

import app.work.DrawableUtils;

import app.message.MessageUtils;

/**
 * A view to display a list of applications.
 */
public class AppsView extends BaseRecyclerView {

    public AppsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<DynamicInfo> apps = getApps();
        AppsAdapter adapter = new AppsAdapter();

        AppCardAdapter cardAdapter = new AppCardAdapter(adapter);
        adapter.binders.add(cardAdapter);
        // Items are assigned straight to the field, so the adapter learns nothing of the change
        // and has to be notified by hand.
        adapter.items = apps;
        RecyclerView recyclerView = adapter.recyclerView;
        // RecyclerView rejects change notifications while it is computing a layout, so the call is
        // skipped then. With no RecyclerView attached, the notification always runs.
        if (recyclerView == null || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }

        setAdapter(adapter);

        View header = findViewById(R.id.themes_apps_header);
        // A null adapter or zero items hides the header with GONE. For example, if no app declares
        // a matching receiver, getApps returns an empty list and the header is hidden.
        MessageUtils.setViewVisibility((getAdapter() == null || getAdapter().getItemCount() <= 0)
                ? View.GONE : View.VISIBLE, header);
    }

    /**
     * Get all the applications which are able to receive dynamic theme broadcasts.
     *
     * @return The list of information of all the applications.
     */
    public List<DynamicInfo> getApps() {
        final List<DynamicInfo> apps = new ArrayList<>();
        // One entry is added per matching receiver, so a package with several receivers for the
        // action appears several times, and no matches gives an empty list.
        final Intent intent = new Intent("com.example.theme.intent.action.DYNAMIC_THEME", null);

        final PackageManager packageManager = getContext().getPackageManager();
        for (ResolveInfo info : packageManager.queryBroadcastReceivers(intent,
                PackageManager.GET_META_DATA)) {
            // The icon and label come from each receiver's ResolveInfo, while every entry gets the
            // same big app drawable.
            apps.add(new DynamicInfo()
                    .setIcon(info.loadIcon(packageManager))
                    .setTitle(info.loadLabel(packageManager))
                    .setIconBig(DrawableUtils.getDrawable(getContext(), R.drawable.adt_ic_app)));
        }

        return apps;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_view_apps;
    }

    @Override
    public RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        // Same factory as AppInfoView, but with the argument 0.
        return AdPolicyChecker.createLayoutManager(getContext(), 0);
    }
}
