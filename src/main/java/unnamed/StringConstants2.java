/*
 * Four String constants, each computed by StringDecryptor.decode when the interface is first
 * initialized.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface StringConstants2 {

  String ENCODED_A = StringDecryptor.decode("");

  String ENCODED_C = StringDecryptor.decode("");

  String ENCODED_D = StringDecryptor.decode("");

  String ENCODED_B = StringDecryptor.decode("");
}
