package util.collections

object ArrayUtils {
    @JvmField
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
    @JvmField
    val EMPTY_INTS = IntArray(0)
    @JvmField
    val EMPTY_LONGS = LongArray(0)

    /**
     * Binary search over the first [length] entries of a sorted array.
     * Returns the index of [value], or the bitwise complement of its insertion point.
     */
    @JvmStatic
    fun binarySearchInts(
        length: Int,
        value: Int,
        array: IntArray
    ): Int {
        var mid: Int
        var high = length - 1
        var low = 0
        while (low <= high) {
            // Infix ushr binds looser than +, so this is (low + high) ushr 1, which stays correct
            // even if the sum overflows Int.
            mid = low + high ushr 1
            val cur = array[mid]
            if (cur < value) {
                low = mid + 1
            } else {
                if (cur <= value) {
                    return mid
                }
                high = mid - 1
            }
        }
        // Not found gives a negative result: for [2, 5, 9] and 6 the insertion point is 2, so -3
        // is returned; length 0 returns -1.
        return low.inv()
    }

    /**
     * Binary search over the first [length] entries of a sorted array.
     * Returns the index of [value], or the bitwise complement of its insertion point.
     */
    @JvmStatic
    fun binarySearchLongs(
        array: LongArray,
        length: Int,
        value: Long
    ): Int {
        var mid: Int
        var r: Int
        var i = length - 1
        r = 0
        while (r <= i) {
            mid = r + i ushr 1
            val cur: Long = array[mid]
            if (cur < value) {
                r = mid + 1
            } else {
                if (cur <= value) {
                    return mid
                }
                i = mid - 1
            }
        }
        // Negative means not found; inv() of the result gives the insertion point.
        return r.inv()
    }
}
