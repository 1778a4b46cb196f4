package com.obraren.step_obraren;

/**
 * Hides the SDK's strings from a reader; in this build it hands its argument back unchanged.
 */
public final class SceneStringResolver {

    private SceneStringResolver() {
    }

    public static String resolve(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decrypt3(String value) {
        return value;
    }

    public static String parse(String value) {
        return value;
    }
}
