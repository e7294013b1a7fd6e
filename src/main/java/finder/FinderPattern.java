/*
 * Records one pattern: its index, its counts array and two points on row y, from startX to endX.
 * Patterns compare equal by index alone.
 */
package finder;

import com.google.zxing.ResultPoint;

/**
 * <p>Holds an index, its counts and the start and end points on one row.</p>
 */
public final class FinderPattern {

    public final int index;
    public final int[] counts;
    public final ResultPoint[] points;

    public FinderPattern(int index, int startX, int endX, int y, int[] counts) {
        this.index = index;
        // The array is kept as passed, not copied, so later changes by the caller show through
        // here.
        this.counts = counts;
        // Both points sit on the same row y. The first is the start column and the second the end
        // column.
        points = new ResultPoint[]{
                new ResultPoint(startX, y),
                new ResultPoint(endX, y)
        };
    }

    /**
     * Equality and hash use only index. Counts and points are ignored.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof FinderPattern)) return false;
        FinderPattern d2 = (FinderPattern) other;
        // Two patterns with the same index are equal even if their counts or points differ.
        return index == d2.index;
    }

    @Override
    public final int hashCode() {
        return index;
    }
}
