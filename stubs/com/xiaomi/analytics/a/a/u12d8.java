// Stand-in for an internal log helper of the Xiaomi analytics SDK (obfuscated name, not served): the log tag it builds and its debug switch.
package com.xiaomi.analytics.a.a;

public class u12d8 {

    public static boolean ዘ;

    public static String ዘ(String tag) {
        return tag;
    }
}
