package detect;

import com.google.android.gms.internal.play_billing.v1_2;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * Finds the four corners of a black region by growing a box outward from a start point until all
 * four of its borders are white.
 */
public final class RectangleDetector {
    public final BitMatrix image;
    public final int height;
    public final int width;
    public final int left;
    public final int right;
    public final int bottom;
    public final int top;

    public RectangleDetector(BitMatrix image) throws NotFoundException {
        // Starts from a 10-pixel box at the image centre. A 10-pixel-wide image gives right = 10
        // >= width, so it throws.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }


    public RectangleDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        height = image.getHeight();
        width = image.getWidth();
        // Odd sizes round down: initSize 10 or 11 both give halfsize 5, so the box spans 11
        // pixels, ends included.
        int halfsize = initSize / 2;
        left = x - halfsize;
        right = x + halfsize;
        top = y - halfsize;
        bottom = y + halfsize;
        // Every edge of the start box must lie inside the image, since later scans read those rows
        // and columns directly.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * <p>
     * Grows the initial box until none of its four borders contains a black pixel, then looks
     * for the black pixel nearest to each corner of the box.
     * </p>
     *
     * @return {@link ResultPoint}[] with the four corner points, each moved by one pixel
     * @throws NotFoundException if the box reaches the edge of the image or a corner is not found
     */
    public final ResultPoint[] getCorners() throws NotFoundException {
        int leftInit = left;
        int rightInit = right;
        int upInit = top;
        int downInit = bottom;
        boolean sizeExceeded = false;
        // Starts true so the outer loop runs at least once.
        boolean aBlackPointFoundOnBorder = true;

        // A side keeps moving over white until it has touched black once. This lets a box that
        // starts in white space still reach the region.
        boolean atLeastOneBlackPointFoundOnRight = false;
        boolean atLeastOneBlackPointFoundOnBottom = false;
        boolean atLeastOneBlackPointFoundOnLeft = false;
        boolean atLeastOneBlackPointFoundOnTop = false;

        // Repeats full passes because pushing one side lengthens the others, which can bring new
        // black pixels onto them.
        while (aBlackPointFoundOnBorder) {

            aBlackPointFoundOnBorder = false;

            // .....
            // .   |
            // .....
            boolean rightBorderNotWhite = true;
            // Push the right border out while it has black pixels; until one is found, keep moving it anyway.
            while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && rightInit < width) {
                rightBorderNotWhite = hasBlackLine(upInit, downInit, rightInit, false);
                if (rightBorderNotWhite) {
                    rightInit++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnRight = true;
                } else if (!atLeastOneBlackPointFoundOnRight) {
                    rightInit++;
                }
            }

            // Reaching the image edge means the region does not fit. The pass stops and the method
            // throws below.
            if (rightInit >= width) {
                sizeExceeded = true;
                break;
            }

            // .....
            // .   .
            // .___.
            boolean bottomBorderNotWhite = true;
            // Push the bottom border out while it has black pixels; until one is found, keep moving it anyway.
            while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && downInit < height) {
                bottomBorderNotWhite = hasBlackLine(leftInit, rightInit, downInit, true);
                if (bottomBorderNotWhite) {
                    downInit++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnBottom = true;
                } else if (!atLeastOneBlackPointFoundOnBottom) {
                    downInit++;
                }
            }

            if (downInit >= height) {
                sizeExceeded = true;
                break;
            }

            // .....
            // |   .
            // .....
            boolean leftBorderNotWhite = true;
            // Push the left border out while it has black pixels; until one is found, keep moving it anyway.
            while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && leftInit >= 0) {
                leftBorderNotWhite = hasBlackLine(upInit, downInit, leftInit, false);
                if (leftBorderNotWhite) {
                    leftInit--;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnLeft = true;
                } else if (!atLeastOneBlackPointFoundOnLeft) {
                    leftInit--;
                }
            }

            if (leftInit < 0) {
                sizeExceeded = true;
                break;
            }

            // .___.
            // .   .
            // .....
            boolean topBorderNotWhite = true;
            // Push the top border out while it has black pixels; until one is found, keep moving it anyway.
            while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && upInit >= 0) {
                topBorderNotWhite = hasBlackLine(leftInit, rightInit, upInit, true);
                if (topBorderNotWhite) {
                    aBlackPointFoundOnBorder = true;
                    upInit--;
                    atLeastOneBlackPointFoundOnTop = true;
                } else if (!atLeastOneBlackPointFoundOnTop) {
                    upInit--;
                }
            }

            if (upInit < 0) {
                sizeExceeded = true;
                break;
            }

        }

        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Diagonal lengths are capped by the box width, and that cap is also used when the box is
        // taller than it is wide.
        int maxSize = rightInit - leftInit;

        // Scan ever longer diagonals at each corner of the box for the nearest black pixel.
        ResultPoint z = null;

        // i grows from 1, so the shortest diagonal across the bottom-left corner is tried first,
        // and the scan stops at the first hit.
        for (int i = 1; i < maxSize && z == null; i++) {
            z = getBlackPointOnSegment(leftInit, downInit - i, leftInit + i, downInit);
        }

        // A corner with no black pixel on any diagonal fails the whole detection.
        if (z == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint t = null;
        // Same search at the top-left corner.
        for (int i = 1; i < maxSize && t == null; i++) {
            t = getBlackPointOnSegment(leftInit, upInit + i, leftInit + i, upInit);
        }

        if (t == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint x = null;
        // Same search at the top-right corner.
        for (int i = 1; i < maxSize && x == null; i++) {
            x = getBlackPointOnSegment(rightInit, upInit + i, rightInit - i, upInit);
        }

        if (x == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint y = null;
        // Same search at the bottom-right corner.
        for (int i = 1; i < maxSize && y == null; i++) {
            y = getBlackPointOnSegment(rightInit, downInit - i, rightInit - i, downInit);
        }

        if (y == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Move each corner point by one pixel.
        float yi = y.getX();
        float yj = y.getY();
        float zi = z.getX();
        float zj = z.getY();
        float xi = x.getX();
        float xj = x.getY();
        float ti = t.getX();
        float tj = t.getY();

        // The set of offsets depends on which half of the image the bottom-right hit falls in. For
        // width 100, x < 50 takes the first branch. Results are ordered top-left, bottom-left,
        // top-right, bottom-right.
        if (yi < width / 2.0F) {
            return new ResultPoint[]{
                    new ResultPoint(ti - 1, tj + 1),
                    new ResultPoint(zi + 1, zj + 1),
                    new ResultPoint(xi - 1, xj - 1),
                    new ResultPoint(yi + 1, yj - 1),
            };
        } else {
            return new ResultPoint[]{
                    new ResultPoint(ti + 1, tj + 1),
                    new ResultPoint(zi + 1, zj - 1),
                    new ResultPoint(xi - 1, xj + 1),
                    new ResultPoint(yi - 1, yj - 1),
            };
        }
    }

    /**
     * <p>Tests whether a row or a column of pixels from a to b, at the fixed
     * coordinate, contains a black pixel.</p>
     *
     * @param a          coordinate to start at
     * @param b          coordinate to end at
     * @param fixed      y coordinate of the row, or x coordinate of the column
     * @param horizontal true if testing a row, false if testing a column
     * @return true if a black pixel was found
     */
    public final boolean hasBlackLine(int a, int b, int fixed, boolean horizontal) {

        // Both ends are inclusive, so a == b tests one pixel and a > b tests none.
        if (horizontal) {
            for (int x = a; x <= b; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = a; y <= b; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks the line segment from ({@code aX, aY}) to ({@code bX, bY}) and returns the first
     * black pixel on it.
     *
     * @param aX x coordinate of the first end of the line segment
     * @param aY y coordinate of the first end of the line segment
     * @param bX x coordinate of the second end of the line segment
     * @param bY y coordinate of the second end of the line segment
     * @return {@link ResultPoint} of the first black pixel, or null if there is none
     */
    public final ResultPoint getBlackPointOnSegment(float aX, float aY, float bX, float bY) {

        // The segment is sampled at dist points starting at a, each step adding (b - a) / dist, so
        // b itself is never tested. If dist is 0 the loop does not run and null is returned.
        int dist = v1_2.M(v1_2.m(aX, aY, bX, bY));
        float xStep = (bX - aX) / dist;
        float yStep = (bY - aY) / dist;

        for (int i = 0; i < dist; i++) {
            int x = v1_2.M(aX + (i * xStep));
            int y = v1_2.M(aY + (i * yStep));
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

}
