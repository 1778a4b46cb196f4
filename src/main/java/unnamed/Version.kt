/*
 * Version that checks compatibility against 1.5.1, using isAtLeast when strict and otherwise a
 * same-major, nearby-minor rule.
 */
package unnamed

@Suppress("PropertyName")
class Version(versionArray: IntArray, private val strict: Boolean) : BaseVersion(*versionArray) {
    constructor(vararg numbers: Int) : this(numbers, false)

    fun isCompatible(): Boolean {
        // Any 1.0 version is incompatible in both modes.
        val isEqual = major == 1 && minor == 0
        if (isEqual) return false
        // Non-strict example: 1.6.9 passes because 6 <= 5 + 1, while 1.7 fails on minor and 2.0
        // fails on major.
        val isEqualOrGreater = if (strict) isAtLeast(VERSION_1_5_1) else major == VERSION_1_5_1.major && minor <= VERSION_1_5_1.minor + 1
        return isEqualOrGreater
    }

    companion object {
        @JvmField
        val EMPTY = Version()

        @JvmField
        val VERSION_1_5_1 = Version(1, 5, 1)
    }
}
