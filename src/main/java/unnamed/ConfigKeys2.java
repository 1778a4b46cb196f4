/*
 * Groups three configuration key strings, each produced by StringDecryptor.decode when the
 * interface is initialized.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

/**
 * 配置项key
 */

public interface ConfigKeys2 {

    interface Keys {

        String KEY_FIRST = StringDecryptor.decode("");

        String KEY_SECOND = StringDecryptor.decode("");

        String KEY_THIRD = StringDecryptor.decode("");

    }
}
