package app.dynamic.adapter;

import recycler.AdapterConfig;

/** Adapter of dynamic info rows. */
public abstract class BaseDynamicAdapter extends AdapterConfig {
}
