/*
 * Shared empty arrays, plus a binary search over the sorted first size elements of an int array,
 * for the container classes.
 */
package unnamed;

/**
 * 容器共用的空数组和有序数组查找
 */
class ContainerUtils {

    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * 在 array 的前 size 个有序元素中查找 value，找到返回其下标，否则返回 ~插入位置
     */
    static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // ~lo encodes the insertion point as a negative value. Example: searching for 5 in [1,3,7]
        // with size 3 ends with lo=2 and returns -3.
        return ~lo;
    }
}
