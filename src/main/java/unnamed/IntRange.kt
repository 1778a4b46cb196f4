/*
 * Integer range with step 1, built on IntProgression, that reports first and last as its bounds;
 * empty ranges are equal to each other and hash to -1, whatever their bounds.
 */
package unnamed

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Example: 2..5 hashes to 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * 1 > 0, so this range is empty.
         */
        val EMPTY = IntRange(1, 0)
    }
}
