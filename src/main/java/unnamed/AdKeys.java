/*
 * Declares eighteen shared string constants, each produced by StringDecryptor.decode when the
 * interface is first initialised.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public interface AdKeys {

	/**
	 * The doubled semicolon is an empty declaration with no effect.
	 */
	String key01 = StringDecryptor.decode("");;
	String key02 = StringDecryptor.decode("");;
	String key03 = StringDecryptor.decode("");;
	String key04 = StringDecryptor.decode("");;
	String key05 = StringDecryptor.decode("");;
	String key06 = StringDecryptor.decode("");;
	String key07 = StringDecryptor.decode("");;
	String key08 = StringDecryptor.decode("");;
	String key09 = StringDecryptor.decode("");;
	String key10 = StringDecryptor.decode("");;
	String key11 = StringDecryptor.decode("");;
	String key12 = StringDecryptor.decode("");;
	String key13 = StringDecryptor.decode("");;
	String key14 = StringDecryptor.decode("");;
	String key15 = StringDecryptor.decode("");;
	String key16 = StringDecryptor.decode("");;
	String key17 = StringDecryptor.decode("");;
	String key18 = StringDecryptor.decode("");;
}
