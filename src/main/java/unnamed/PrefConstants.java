/*
 * Holds a single preferences key, decoded once when the interface is initialised.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface PrefConstants {
    String PREF_KEY = StringDecryptor.decode("");
}
