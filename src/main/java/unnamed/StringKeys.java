/*
 * Groups string constants, each produced by StringDecryptor.decode, into a flat set and nested
 * groups KeysA to KeysD, with KeysB holding two subgroups. Interface fields are implicitly public
 * static final. Each interface, nested ones included, runs its decode calls when that interface is
 * first initialized.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface StringKeys {
    String configKey1 = StringDecryptor.decode("");
    String configKey2 = StringDecryptor.decode("");
    String configKey3 = StringDecryptor.decode("");
    String configKey4 = StringDecryptor.decode("");
    String configKey5 = StringDecryptor.decode("");
    String configKey6 = StringDecryptor.decode("");
    String configKey7 = StringDecryptor.decode("");
    String configKey8 = StringDecryptor.decode("");
    String configKey9 = StringDecryptor.decode("");


    /**
     * Nested interfaces are implicitly static, so their constants are read as, for example,
     * StringKeys.KeysA.key1.
     */
    interface KeysA {
        String key1 = StringDecryptor.decode("");
    }

    interface KeysB {

        interface KeysBA {
            String key1 = StringDecryptor.decode("");
            String key2 = StringDecryptor.decode("");
            String key3 = StringDecryptor.decode("");
            String key4 = StringDecryptor.decode("");
        }

        interface KeysBB {
            String key1 = StringDecryptor.decode("");
            String key2 = StringDecryptor.decode("");
        }
    }

    interface KeysC {
        String key1 = StringDecryptor.decode("");
        String key2 = StringDecryptor.decode("");
        String key3 = StringDecryptor.decode("");
        String key4 = StringDecryptor.decode("");
        String key5 = StringDecryptor.decode("");
        String key6 = StringDecryptor.decode("");
        String key7 = StringDecryptor.decode("");
        String key8 = StringDecryptor.decode("");
        String key9 = StringDecryptor.decode("");
        String key10 = StringDecryptor.decode("");
    }

    interface KeysD {
        String key1 = StringDecryptor.decode("");
        String key2 = StringDecryptor.decode("");
    }
}
