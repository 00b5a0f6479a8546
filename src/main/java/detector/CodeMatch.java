/*
 * A point type that adds a module size estimate and merges repeated sightings by averaging them.
 */
package detector;

import com.google.zxing.ResultPoint;

/** Alignment-pattern center found in an image, with the module size estimated there. */
public final class CodeMatch extends ResultPoint {
    public final float estimatedModuleSize;

    public CodeMatch(float x, float y, float estimatedModuleSize) {
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /** Whether a center at row i, column j with this module size is the same pattern. */
    boolean aboutEquals(float moduleSize, float i, float j) {
        // The arguments come row first, so i is compared with y and j with x; both must lie within
        // one module size.
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float difference = Math.abs(moduleSize - estimatedModuleSize);
            // Sizes match when they differ by at most 1 pixel or by at most the stored estimate.
            // For example, an estimate of 4 accepts 8 but not 8.5.
            return difference <= 1.0f || difference <= estimatedModuleSize;
        }
        return false;
    }

    /** The average of this center and a new sighting of it. */
    CodeMatch combineEstimate(float i, float j, float newModuleSize) {
        return new CodeMatch((getX() + j) / 2.0f, (getY() + i) / 2.0f,
                (estimatedModuleSize + newModuleSize) / 2.0f);
    }
}
