package com.obraren.step_obraren;

/**
 * Hides the app's strings from a reader; in this build it hands its argument back unchanged.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
