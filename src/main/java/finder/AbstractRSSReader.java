/*
 * Gives readers built on ZXing's OneDReader four count buffers and helpers for working with them.
 * decrementMinimum and incrementMaximum nudge one bucket chosen by a parallel float array.
 * isFinderRatio tests four counts against a share range and a spread limit. The fields are public
 * arrays that are changed in place, so any code holding the reader shares them.
 */
package finder;

import com.google.zxing.oned.OneDReader;

/**
 * Base reader with helpers for adjusting counts and checking finder ratios.
 */
public abstract class AbstractRSSReader extends OneDReader {

    /**
     * Inclusive bounds on the share of the first two counts among all four, checked in
     * isFinderRatio.
     */
    private static final float FINDER_RATIO_MIN_PERCENTAGE = 0.7916667f;
    private static final float FINDER_RATIO_MAX_PERCENTAGE = 0.89285713f;

    /**
     * Gets four slots in the constructor.
     */
    public final int[] stateCounts; // mutable
    /**
     * Eight slots. lowerHalf and upperHalf below are sized from it, and Java runs field
     * initializers in order, so it must stay declared above them.
     */
    public final int[] histogram = new int[8];
    public final float[] centers = new float[4]; // mutable
    public final float[] widths = new float[4]; // mutable

    /**
     * Each half has half of the histogram's eight slots, so four.
     */
    public final int[] lowerHalf = new int[histogram.length / 2];
    public final int[] upperHalf = new int[histogram.length / 2];

    public AbstractRSSReader() {
        this.stateCounts = new int[4];
    }

    /**
     * Decrements the bucket whose arr value is smallest, and ties go to the lowest index. Only the
     * first buckets.length entries of arr are read, and buckets must not be longer than arr.
     */
    public static void decrementMinimum(float[] arr, int[] buckets) {
        int minK = 0;
        float min = arr[0];
        // Index 0 seeds the search, so the scan starts at 1. Example: arr {0.3, 0.1, 0.1} with
        // buckets {5, 5, 5} picks index 1, giving {5, 4, 5}.
        for (int l = 1; l < buckets.length; l++) {
            float d = arr[l];
            if (d < min) {
                min = d;
                minK = l;
            }
        }
        buckets[minK]--;
    }

    /**
     * Same scan as decrementMinimum, but it increments the bucket with the largest arr value.
     */
    public static void incrementMaximum(float[] arr, int[] buckets) {
        int maxK = 0;
        float max = arr[0];
        // The strict > keeps the first of equal maxima. Example: arr {0.2, 0.9, 0.9} increments
        // bucket 1.
        for (int l = 1; l < buckets.length; l++) {
            float d = arr[l];
            if (d > max) {
                max = d;
                maxK = l;
            }
        }
        buckets[maxK]++;
    }

    /**
     * Checks whether the first two counts make up the expected share of all four
     * and the largest count is less than ten times the smallest.
     */
    public static boolean isFinderRatio(int[] boxes) {
        int totalModuleContents = boxes[0] + boxes[1];
        // Example: counts 10,10,2,2 give 20/24, about 0.83, which is in range, and the largest
        // count 10 is below 10*2. All-zero counts give NaN, which fails both comparisons.
        float ratio = (float)totalModuleContents / (totalModuleContents + boxes[2] + boxes[3]);
        if (ratio >= FINDER_RATIO_MIN_PERCENTAGE && ratio <= FINDER_RATIO_MAX_PERCENTAGE) {

            int maxE = Integer.MIN_VALUE;
            int minE = Integer.MAX_VALUE;

            // Scans every entry of boxes, including any past the fourth. Example: counts 20,20,2,3
            // give a share of 40/45, about 0.89, which is in range. But the largest, 20, is not
            // below 10*2, so the result is false.
            for (int i : boxes) {

                if (i > maxE) {
                    maxE = i;
                }

                if (i < minE) {
                    minE = i;
                }

            }
            // A zero count makes 10 * minE zero, so the check fails.
            return maxE < 10 * minE;
        }
        // Reached when the share is out of range, for example 10,10,10,10, whose share is 0.5.
        return false;
    }

}
