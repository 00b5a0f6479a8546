// Stand-in for Play Billing: subscription update parameters (h: update allowed, i: replacement mode, j: old purchase token).
package androidx.appcompat.widget;

public final class a_2 {
    public boolean h;
    public int i;
    public String j;
}
