// Stand-in for Google Mobile Ads and the user-consent SDK: a small record used as an ads flag and as a consent request's device info.
// As an ads flag: name and default; d() reads it from the flag store. As device info: a platform, b model, c SDK level.
package androidx.transition;

import com.google.android.gms.ads.internal.client.zzbe;

public final class k0_2 {
    public int a;
    public String b;
    public int c;
    public String name;
    public Object defaultValue;

    public static k0_2 c(String name, Object defaultValue) {
        k0_2 flag = new k0_2();
        flag.name = name;
        flag.defaultValue = defaultValue;
        return flag;
    }

    public Object d() { return zzbe.zzc().a(this); }
}
