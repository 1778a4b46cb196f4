@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Returns the smallest value between the given [value1] and [value2] considering them as **unsigned** values.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun minShort(value1: UShort, value2: UShort): UShort = if (value1 > value2) value2 else value1

/**
 * Returns the largest value between the given [value1] and [value2] considering them as **unsigned** values.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun maxByte(value1: UByte, value2: UByte): UByte = if (value1 < value2) value2 else value1

/**
 * Returns the largest value among all given [other] considering them as **unsigned** values.
 */
@SinceKotlin("1.4")
@ExperimentalUnsignedTypes
public fun maxOf(value1: ULong, vararg other: ULong): ULong {
    var max = value1
    for (value in other) {
        max = maxLong(max, value)
    }
    return max
}

/**
 * Returns the largest value between the given [value1] and [value2] considering them as **unsigned** values.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun maxLong(value1: ULong, value2: ULong): ULong = if (value1 < value2) value2 else value1

/**
 * Returns the smallest value between the given [value1] and [value2] considering them as **unsigned** values.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun minInt(value1: UInt, value2: UInt): UInt = if (value1 > value2) value2 else value1

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@kotlin.internal.InlineOnly
public inline fun minOf(value1: UInt, value2: UInt, value3: UInt): UInt = minInt(value1, minInt(value2, value3))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@kotlin.internal.InlineOnly
public inline fun minOf(value1: ULong, value2: ULong, value3: ULong): ULong = minLong(value1, minLong(value2, value3))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@kotlin.internal.InlineOnly
public inline fun minOf(value1: UByte, value2: UByte, value3: UByte): UByte = minByte(value1, minByte(value2, value3))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun minByte(value1: UByte, value2: UByte): UByte = if (value1 > value2) value2 else value1

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@kotlin.internal.InlineOnly
public inline fun minOf(value1: UShort, value2: UShort, value3: UShort): UShort =
        minShort(value1, minShort(value2, value3))

/**
 * Returns the smallest value among all given [other] considering them as **unsigned** values.
 */
@SinceKotlin("1.4")
@ExperimentalUnsignedTypes
public fun minOf(value1: UInt, vararg other: UInt): UInt {
    var min = value1
    for (value in other) {
        min = minInt(min, value)
    }
    return min
}

/**
 * Returns the smallest value among all given [other] considering them as **unsigned** values.
 */
@SinceKotlin("1.4")
@ExperimentalUnsignedTypes
public fun minOf(value1: UByte, vararg other: UByte): UByte {
    var min = value1
    for (value in other) {
        min = minByte(min, value)
    }
    return min
}

/**
 * Returns the smallest value among all given [other] considering them as **unsigned** values.
 */
@SinceKotlin("1.4")
@ExperimentalUnsignedTypes
public fun minOf(value1: UShort, vararg other: UShort): UShort {
    var min = value1
    for (value in other) {
        min = minShort(min, value)
    }
    return min
}

/**
 * Returns the largest value among all given [other] considering them as **unsigned** values.
 */
@SinceKotlin("1.4")
@ExperimentalUnsignedTypes
public fun maxOf(value1: UInt, vararg other: UInt): UInt {
    var max = value1
    for (value in other) {
        max = maxInt(max, value)
    }
    return max
}

/**
 * Returns the largest value among all given [other] considering them as **unsigned** values.
 */
@SinceKotlin("1.4")
@ExperimentalUnsignedTypes
public fun maxOf(value1: UByte, vararg other: UByte): UByte {
    var max = value1
    for (value in other) {
        max = maxByte(max, value)
    }
    return max
}

/**
 * Returns the largest value among all given [other] considering them as **unsigned** values.
 */
@SinceKotlin("1.4")
@ExperimentalUnsignedTypes
public fun maxOf(value1: UShort, vararg other: UShort): UShort {
    var max = value1
    for (value in other) {
        max = maxShort(max, value)
    }
    return max
}

/**
 * Returns the smallest value among all given [other] considering them as **unsigned** values.
 */
@SinceKotlin("1.4")
@ExperimentalUnsignedTypes
public fun minOf(value1: ULong, vararg other: ULong): ULong {
    var min = value1
    for (value in other) {
        min = minLong(min, value)
    }
    return min
}

/**
 * Returns the largest value between the given [value1] and [value2] considering them as **unsigned** values.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun maxInt(value1: UInt, value2: UInt): UInt = if (value1 < value2) value2 else value1

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@kotlin.internal.InlineOnly
public inline fun maxOf(value1: UInt, value2: UInt, value3: UInt): UInt = maxInt(value1, maxInt(value2, value3))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@kotlin.internal.InlineOnly
public inline fun maxOf(value1: ULong, value2: ULong, value3: ULong): ULong = maxLong(value1, maxLong(value2, value3))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@kotlin.internal.InlineOnly
public inline fun maxOf(value1: UByte, value2: UByte, value3: UByte): UByte = maxByte(value1, maxByte(value2, value3))

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@kotlin.internal.InlineOnly
public inline fun maxOf(value1: UShort, value2: UShort, value3: UShort): UShort =
        maxShort(value1, maxShort(value2, value3))

/**
 * Returns the largest value between the given [value1] and [value2] considering them as **unsigned** values.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun maxShort(value1: UShort, value2: UShort): UShort = if (value1 < value2) value2 else value1

/**
 * Returns the smallest value between the given [value1] and [value2] considering them as **unsigned** values.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun minLong(value1: ULong, value2: ULong): ULong = if (value1 > value2) value2 else value1
