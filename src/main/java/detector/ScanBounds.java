/*
 * Looks for one alignment pattern inside a window of a binary image. A row scanner hands over
 * three run lengths; matchesRatio screens them, and confirmCenter checks the same column
 * vertically and then confirms or stores a candidate. The candidate list and the scratch counts
 * persist between calls.
 */
package detector;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

/**
 * Search window for an alignment pattern (black-white-black runs of about one module each);
 * centers seen once are kept in candidates until a second sighting confirms one.
 */
public final class ScanBounds {
    public final BitMatrix image;
    public final ArrayList<CodeMatch> candidates = new ArrayList<>(5);
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    private final int[] crossCheckStateCount = new int[3];

    public ScanBounds(BitMatrix image, int startX, int startY, int width, int height, float moduleSize) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
    }

    /** Whether each of the three runs is within half a module of the module size. */
    public boolean matchesRatio(int[] stateCount) {
        // The tolerance is half the module size. With size 4, runs of 3, 4 and 5 pass (difference
        // 1 < 2), but a run of 6 fails.
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the runs ending at column x of row y vertically; returns the matching earlier
     * candidate averaged with this sighting, or records a new candidate and returns null.
     */
    public CodeMatch confirmCenter(int y, int x, int[] stateCount) {
        int total = stateCount[0] + stateCount[1] + stateCount[2];
        // x lies just past the third run, so the code subtracts that run and half the middle one.
        // For example, x = 20 with runs 3, 4, 3 gives 20 - 3 - 2 = 15.
        float centerX = (x - stateCount[2]) - stateCount[1] / 2.0f;
        // Each vertical run may be at most twice the horizontal middle run.
        float centerY = crossCheckVertical(y, (int) centerX, 2 * stateCount[1], total);
        if (!Float.isNaN(centerY)) {
            float estimatedModuleSize = total / 3.0f;
            for (CodeMatch center : candidates) {
                if (center.aboutEquals(estimatedModuleSize, centerY, centerX)) {
                    return center.combineEstimate(centerY, centerX, estimatedModuleSize);
                }
            }
            // A first sighting is only stored; the method returns null until a later call matches
            // it.
            candidates.add(new CodeMatch(centerX, centerY, estimatedModuleSize));
        }
        return null;
    }

    private float crossCheckVertical(int startY, int centerX, int maxCount, int originalTotal) {
        int maxY = image.getHeight();
        // One scratch array is reused, so calls on the same instance must not overlap.
        int[] count = crossCheckStateCount;
        count[0] = 0;
        count[1] = 0;
        count[2] = 0;
        int y = startY;
        while (y >= 0 && image.get(centerX, y) && count[1] <= maxCount) {
            count[1]++;
            y--;
        }
        // Reaching the top edge inside the middle run, or any run longer than maxCount, rejects
        // the position.
        if (y < 0 || count[1] > maxCount) {
            return Float.NaN;
        }
        while (y >= 0 && !image.get(centerX, y) && count[0] <= maxCount) {
            count[0]++;
            y--;
        }
        if (count[0] > maxCount) {
            return Float.NaN;
        }
        // Next the code walks down from the row below startY, extending the middle run and then
        // counting the run below it.
        y = startY + 1;
        while (y < maxY && image.get(centerX, y) && count[1] <= maxCount) {
            count[1]++;
            y++;
        }
        if (y == maxY || count[1] > maxCount) {
            return Float.NaN;
        }
        while (y < maxY && !image.get(centerX, y) && count[2] <= maxCount) {
            count[2]++;
            y++;
        }
        if (count[2] > maxCount) {
            return Float.NaN;
        }
        int total = count[0] + count[1] + count[2];
        // The check rejects a vertical total that differs from the horizontal one by 40% or more.
        // For example, a horizontal total of 10 allows vertical totals from 7 to 13.
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal) {
            return Float.NaN;
        }
        // y now sits just past the lower run, so this value is the row at the middle of the middle
        // run.
        return matchesRatio(count) ? (y - count[2]) - count[1] / 2.0f : Float.NaN;
    }
}
