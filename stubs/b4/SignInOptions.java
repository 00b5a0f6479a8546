// Stand-in for Google Play services sign-in: the sign-in options; DEFAULT is the default, with nothing requested.
package b4;

public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}
