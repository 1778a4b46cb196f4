/*
 * Declares nine constant keys, each computed once, when the interface is initialized, by passing a
 * literal through StringDecryptor.decode.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface ConfigKeys7 {

    String KEY_1 = StringDecryptor.decode("");

    String KEY_2 = StringDecryptor.decode("");

    String KEY_3 = StringDecryptor.decode("");

    String KEY_4 = StringDecryptor.decode("");

    String KEY_5 = StringDecryptor.decode("");

    String KEY_6 = StringDecryptor.decode("");

    String KEY_7 = StringDecryptor.decode("");

    String KEY_8 = StringDecryptor.decode("");

    String KEY_9 = StringDecryptor.decode("");
}
