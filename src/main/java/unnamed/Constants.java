/*
 * Shared string constants, each produced by decoding when the interface is first initialized.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface Constants {
    /**
     * Fields of an interface are implicitly public static final, so every decode runs only once.
     */
    String CONSTANT_A = StringDecryptor.decode("");
    String CONSTANT_B = StringDecryptor.decode("");
    String CONSTANT_C = StringDecryptor.decode("");
    String CONSTANT_D = StringDecryptor.decode("");
    String CONSTANT_E = StringDecryptor.decode("");
    String CONSTANT_F = StringDecryptor.decode("");
}
