// Stand-in for the MobTech SDK's entry class (com.mob.u12d8, an obfuscated name; not served): the wake-up service itself is not
// rebuilt, so the switch that the project hands it has no effect here.
package com.mob;

public class u12d8 {

    public static void ఘ(boolean enable, Object callback) {
    }
}
