// Stand-in for the user-consent SDK: the consent status an info update returned.
package params;

public final class ConsentParams {
    public int status;
}
