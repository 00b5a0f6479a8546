// Stand-in for Google Mobile Ads: limits on starts without a clean write; 0 turns the check off.
package ads;

import androidx.transition.k0_2;

public final class CrashLimits {
    public static final k0_2 crashWithoutWriteLimit = k0_2.c("crash_without_write:limit", 0L);
    public static final k0_2 initWithoutWriteLimit = k0_2.c("init_without_write:limit", 0L);
}
