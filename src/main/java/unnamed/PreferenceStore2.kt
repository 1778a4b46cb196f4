/*
 * Reads and writes one string, one long and one boolean value through SpUtils, each under its own
 * key, defaulting to an empty string, 0 or false.
 */
package unnamed

import com.obraren.step_obraren.StringDecryptor.decode
import com.obraren.tool.utils.SpUtils

object PreferenceStore2 {
    @JvmStatic
    fun warmUp() {
    }

    @JvmStatic
    fun prepare() {
    }

    @JvmStatic
    fun release() {
    }

    @JvmStatic
    var stringValue: String?
        get() = SpUtils.getString(stringKey, "")
        set(value) = SpUtils.putString(stringKey, value)

    @JvmStatic
    var timeValue: Long
        get() = SpUtils.getLong(timeKey, 0L)
        set(value) = SpUtils.putLong(timeKey, value)

    @JvmStatic
    var flagValue: Boolean
        get() = SpUtils.getBoolean(flagKey, false)
        set(value) = SpUtils.putBoolean(flagKey, value)

    /**
     * The keys are computed once, when the object is first initialized, and every getter and
     * setter reuses them.
     */
    private val stringKey = decode("")
    private val timeKey = decode("")
    private val flagKey = decode("")
}
