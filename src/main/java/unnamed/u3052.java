/*
 * Extends u3046 with one method, Ф, whose result is marked @NotNull.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.u3046;

import org.jetbrains.annotations.NotNull;

public interface u3052 extends u3046 {
    @NotNull
    kotlin.reflect.jvm.internal.impl.load.java.structure.u1e55 Ф();
}
