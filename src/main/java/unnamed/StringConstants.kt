package unnamed

import com.obraren.step_obraren.StringDecryptor.decode

interface StringConstants {
    companion object {
        @JvmField
        val keyFirst = decode("")
        @JvmField
        val keySecond = decode("")
        @JvmField
        val keyThird = decode("")
        @JvmField
        val keyFourth = decode("")
        @JvmField
        val keyFifth = decode("")
        @JvmField
        val keySixth = decode("")
        @JvmField
        val keySeventh = decode("")
    }
}
