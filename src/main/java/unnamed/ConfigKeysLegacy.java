/*
 * Two string constants, decoded once when the interface is first initialized.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface ConfigKeysLegacy {


    String CONFIG_KEY_A = StringDecryptor.decode("");
    String CONFIG_KEY_B = StringDecryptor.decode("");

}
