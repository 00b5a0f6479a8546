package adapters;

import recycler.AdapterConfig;

/** Adapter of a list of info cards. */
public class NoticeAdapter extends AdapterConfig {
}
