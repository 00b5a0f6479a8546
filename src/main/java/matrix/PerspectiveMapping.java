/*
 * Immutable holder of nine coefficients. aRC is row R, column C, applied to the row vector (x, y,
 * 1). For example, a11 = a22 = a33 = 1 with the rest 0 maps every point to itself.
 */
package matrix;

/** 3x3 perspective mapping; x' = (a11*x + a21*y + a31) / w, y' = (a12*x + a22*y + a32) / w, w = a13*x + a23*y + a33. */
public final class PerspectiveMapping {
    public final float a11, a12, a13, a21, a22, a23, a31, a32, a33;

    public PerspectiveMapping(float a11, float a12, float a13, float a21, float a22, float a23,
            float a31, float a32, float a33) {
        this.a11 = a11;
        this.a12 = a12;
        this.a13 = a13;
        this.a21 = a21;
        this.a22 = a22;
        this.a23 = a23;
        this.a31 = a31;
        this.a32 = a32;
        this.a33 = a33;
    }
}
