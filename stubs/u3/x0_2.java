// Stand-in for Google Mobile Ads: a loaded custom template ad; a is its remote ad object.
package u3;

public final class x0_2 {
    public Object a;
}
