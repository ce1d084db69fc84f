/*
 * Static helpers for clamping values and for floor searches on sorted long arrays.
 */
package util;

import java.util.Arrays;

public final class NumberUtils {

    private NumberUtils() {
    }

    // Returns min when max < min
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Returns the index of the last element of the sorted array below value. When value is present
     * and inclusive is true, returns the index of its first occurrence. Never returns less than 0.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // This is the insertion point minus one: in {10,20,20,30}, the value 25 gives -4 from
            // binarySearch, so the index is 2.
            index = -(index + 2);
        } else {
            // Back to the first occurrence, then before it unless inclusive
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                // When not inclusive, searching for 20 in that array gives index 0.
                index--;
            }
        }
        // Clamps to 0, so the value 5 gives 0 even though no element is below it.
        return Math.max(0, index);
    }
}
