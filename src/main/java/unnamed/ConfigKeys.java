/*
 * Holds 34 string constants, each produced by a StringDecryptor.decode call. Callers read them as
 * configuration keys.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

/**
 * Interface fields are implicitly public static final, so each decode call runs once, when the
 * interface is initialized on first field access, not at each use.
 */
public interface ConfigKeys {

    String CONFIG_KEY_01 = StringDecryptor.decode("");
    String CONFIG_KEY_02 = StringDecryptor.decode("");
    String CONFIG_KEY_03 = StringDecryptor.decode("");
    String CONFIG_KEY_04 = StringDecryptor.decode("");
    String CONFIG_KEY_05 = StringDecryptor.decode("");

    String CONFIG_KEY_06 = StringDecryptor.decode("");
    String CONFIG_KEY_07 = StringDecryptor.decode("");
    String CONFIG_KEY_08 = StringDecryptor.decode("");

    String CONFIG_KEY_09 = StringDecryptor.decode("");
    String CONFIG_KEY_10 = StringDecryptor.decode("");

    String CONFIG_KEY_11 = StringDecryptor.decode("");

    String CONFIG_KEY_12 = StringDecryptor.decode("");

    String CONFIG_KEY_13 = StringDecryptor.decode("");
    String CONFIG_KEY_14 = StringDecryptor.decode("");

    String CONFIG_KEY_15 = StringDecryptor.decode("");

    String CONFIG_KEY_16 = StringDecryptor.decode("");

    String CONFIG_KEY_17 = StringDecryptor.decode("");

    String CONFIG_KEY_18 = StringDecryptor.decode("");

    String CONFIG_KEY_19 = StringDecryptor.decode("");

    String CONFIG_KEY_20 = StringDecryptor.decode("");

    String CONFIG_KEY_21 = StringDecryptor.decode("");

    String CONFIG_KEY_22 = StringDecryptor.decode("");

    String CONFIG_KEY_23 = StringDecryptor.decode("");

    String CONFIG_KEY_24 = StringDecryptor.decode("");

    String CONFIG_KEY_25 = StringDecryptor.decode("");

    String CONFIG_KEY_26 = StringDecryptor.decode("");

    String CONFIG_KEY_27 = StringDecryptor.decode("");

    String CONFIG_KEY_28 = StringDecryptor.decode("");

    String CONFIG_KEY_29 = StringDecryptor.decode("");

    String CONFIG_KEY_30 = StringDecryptor.decode("");

    String CONFIG_KEY_31 = StringDecryptor.decode("");

    String CONFIG_KEY_32 = StringDecryptor.decode("");

    String CONFIG_KEY_33 = StringDecryptor.decode("");

    String CONFIG_KEY_34 = StringDecryptor.decode("");

}
