// Stand-in for Google Play services sign-in: the sign-in options; a is the default, with nothing requested.
package b4;

public final class a_2 {
    public static final a_2 a = new a_2();
}
