/*
 * Holds twelve string constants, each produced by StringDecryptor.decode when the class is first
 * initialized, so decoding happens once and later reads return the stored values.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

public class StringConstants3 {
    /**
     * Private, so only this class can read it, unlike the eleven public constants.
     */
    private  static  final String valueZero = StringDecryptor.decode("");
    public static final String valueOne = StringDecryptor.decode("");
    public static final String valueTwo = StringDecryptor.decode("");
    public static final String valueThree = StringDecryptor.decode("");
    public static final String valueFour = StringDecryptor.decode("");
    public static final String valueFive = StringDecryptor.decode("");
    public static final String valueSix= StringDecryptor.decode("");
    public static final String valueSeven = StringDecryptor.decode("");
    public static final String valueEight = StringDecryptor.decode("");
    public static final String valueNine = StringDecryptor.decode("");
    public static final String valueTen = StringDecryptor.decode("");
    public static final String valueEleven = StringDecryptor.decode("");
}
