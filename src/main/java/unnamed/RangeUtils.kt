/*
 * Java-callable helpers that build an inclusive int range and pick a random value from it.
 */
package unnamed

import kotlin.random.Random

object RangeUtils {

    @JvmStatic
    fun rangeOf(start: Int, endInclusive: Int): IntRange {
        return start..endInclusive
    }

    @JvmStatic
    fun randomIn(range: IntRange, random: Random): Int {
        // An empty range, such as rangeOf(5, 4), throws NoSuchElementException.
        return range.random(random)
    }
}
