package theme;

import app.util2.AppUtils;

/**
 * Not a compile-time constant, so it is computed once when this type is first initialized.
 */
public @interface DimensionDefaults {

    /**
     * One dp converted to pixels.
     */
    int DEFAULT_SIZE = AppUtils.dpToPx(1.0F);
}
