/*
 * Interface holding 38 string constants, each set once to what StringDecryptor.decode returns for
 * its argument. Interface fields are implicitly public, static and final. So the values are
 * computed when the interface is initialized, on first access to any non-constant field, and they
 * stay fixed. Code that implements or imports this interface refers to the values only through
 * these names. That lets a value change here without touching its users.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface SceneStringKeys {
	String stringKey1 = StringDecryptor.decode("");
	String stringKey2 = StringDecryptor.decode("");
	String stringKey3 = StringDecryptor.decode("");
	String stringKey4 = StringDecryptor.decode("");
	String stringKey5 = StringDecryptor.decode("");
	String stringKey6 = StringDecryptor.decode("");
	String stringKey7 = StringDecryptor.decode("");
	String stringKey8 = StringDecryptor.decode("");
	String stringKey9 = StringDecryptor.decode("");
	String stringKey10 = StringDecryptor.decode("");
	String stringKey11 = StringDecryptor.decode("");
	String stringKey12 = StringDecryptor.decode("");
	String stringKey13 = StringDecryptor.decode("");
	String stringKey14 = StringDecryptor.decode("");
	String stringKey15 = StringDecryptor.decode("");
	String stringKey16 = StringDecryptor.decode("");
	String stringKey17 = StringDecryptor.decode("");
	String stringKey18 = StringDecryptor.decode("");
	String stringKey19 = StringDecryptor.decode("");
	String stringKey20 = StringDecryptor.decode("");
	String stringKey21 = StringDecryptor.decode("");
	String stringKey22 = StringDecryptor.decode("");
	String stringKey23 = StringDecryptor.decode("");
	String stringKey24 = StringDecryptor.decode("");
	String stringKey25 = StringDecryptor.decode("");
	String stringKey26 = StringDecryptor.decode("");
	String stringKey27 = StringDecryptor.decode("");
	String stringKey28 = StringDecryptor.decode("");
	String stringKey29 = StringDecryptor.decode("");
	String stringKey30 = StringDecryptor.decode("");
	String stringKey31 = StringDecryptor.decode("");
	String stringKey32 = StringDecryptor.decode("");
	String stringKey33 = StringDecryptor.decode("");
	String stringKey34 = StringDecryptor.decode("");
	String stringKey35 = StringDecryptor.decode("");
	String stringKey36 = StringDecryptor.decode("");
	String stringKey37 = StringDecryptor.decode("");
	String stringKey38 = StringDecryptor.decode("");
}
