/*
 * Recycler view that lists application information cards. The constructor builds one AppConfig,
 * hands it to four info adapters, adds those adapters to its binders and then sets it as the
 * view's adapter.
 */
package com.calranix.theme.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AppConfig;

import recycler.AdapterConfig;

import app.info.cards.AppInfoAdapter;
import app.info.cards.AuthorInfoAdapter;
import app.info.cards.KeyInfoAdapter;
import app.info.cards.LocaleInfoAdapter;

import binder.BaseInfoAdapter;

import java.util.Arrays;

import layout.AdPolicyChecker;

import recycler.BaseRecyclerView;

/**
 * A {@link BaseRecyclerView} to display the application information.
 */
public class AppInfoView extends BaseRecyclerView {

    public AppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The same AppConfig instance is both the adapter set on the view and the one passed to
        // each info adapter.
        AdapterConfig appConfig = new AppConfig();
        BaseInfoAdapter[] infoAdapters = new BaseInfoAdapter[] {
                new AppInfoAdapter(appConfig), new KeyInfoAdapter(appConfig),
                new LocaleInfoAdapter(appConfig), new AuthorInfoAdapter(appConfig)
        };

        // The binders keep array order: app, key, locale, then author.
        appConfig.binders.addAll(Arrays.asList(infoAdapters));
        setAdapter(appConfig);
    }

    @Override
    public RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        // The layout manager comes from AdPolicyChecker with the argument 1; AppsView passes 0 to
        // the same factory.
        return AdPolicyChecker.createLayoutManager(getContext(), 1);
    }
}
