package com.obraren.step_obraren;

/**
 * Hides the app's strings from a reader; in this build it hands its argument back unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
