/*
 * Ten string constants, each set from StringDecryptor.decode when the interface is initialized, so
 * their values are only known at run time.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface ConfigKeys5 {
    String CONFIG_KEY_1 = StringDecryptor.decode("");
    String CONFIG_KEY_2 = StringDecryptor.decode("");
    String CONFIG_KEY_3 = StringDecryptor.decode("");
    String CONFIG_KEY_4 = StringDecryptor.decode("");
    String CONFIG_KEY_5 = StringDecryptor.decode("");
    String CONFIG_KEY_6 = StringDecryptor.decode("");
    String CONFIG_KEY_7 = StringDecryptor.decode("");
    String CONFIG_KEY_8 = StringDecryptor.decode("");
    String CONFIG_KEY_9 = StringDecryptor.decode("");
    String CONFIG_KEY_10 = StringDecryptor.decode("");
}
