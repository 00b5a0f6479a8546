// Stand-in for the user-consent SDK: a display cutout rectangle in a consent request.
package consent;

public final class CutoutRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
