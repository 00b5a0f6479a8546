/*
 * Holds three static flag constants, each built once in the static initializer from a string key
 * with the gads: prefix and the value false.
 */
package ads.mediation.bridge;

public abstract class FeatureFlags
{

    public static final androidx.transition.k0_2 disableSharedPrefListenerFlag;
    public static final androidx.transition.k0_2 readLocalFlags;
    public static final androidx.transition.k0_2 readLocalFlagsCld;

    /**
     * The keys are fixed strings, so each must stay unique.
     */
    static 
    {
        disableSharedPrefListenerFlag = androidx.transition.k0_2.c("gads:disable_flag_shared_pref_listener:enabled", false);
        readLocalFlags = androidx.transition.k0_2.c("gads:read_local_flags:enabled", false);
        readLocalFlagsCld = androidx.transition.k0_2.c("gads:read_local_flags_cld:enabled", false);
    }
}
