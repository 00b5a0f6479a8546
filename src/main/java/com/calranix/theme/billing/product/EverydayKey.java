/*
 * External product for the key string passed to the constructor. It reports the shared key
 * drawable and the adk_app_key_alt string. e() returns the inherited h, and f(Context) reports
 * whether AppUtils.isKeyInstalled holds for h. It differs from PalettesKey only in the string from
 * b().
 */
package com.calranix.theme.billing.product;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calranix.android.dynamic.billing.model.factory.External;
import com.calranix.theme.R;

import app.util2.AppUtils;

/**
 * EverydayKey product implementation.
 */
public class EverydayKey extends External {

    public EverydayKey(@NonNull String key) {
        super(key);
    }

    @Override
    public int a() {
        return R.drawable.adk_ic_key;
    }

    @Override
    public int b() {
        return R.string.adk_app_key_alt;
    }

    @NonNull
    @Override
    public String e() {
        return h;
    }

    @Override
    public boolean f(@NonNull Context context) {
        return AppUtils.isKeyInstalled(context, h);
    }
}
