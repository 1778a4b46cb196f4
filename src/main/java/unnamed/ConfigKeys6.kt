/*
 * Holds twelve string constants, each computed once by StringDecryptor.decode when the companion
 * is first initialized.
 */
package unnamed

import com.obraren.step_obraren.StringDecryptor

interface ConfigKeys6 {

    companion object {

        @JvmField
        val encodedKey1: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey2: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey3: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey4: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey5: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey6: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey7: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey8: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey9: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey10: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey11: String = StringDecryptor.decode("")

        @JvmField
        val encodedKey12: String = StringDecryptor.decode("")
    }
}
