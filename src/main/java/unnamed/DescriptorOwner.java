/*
 * Reflection element that can return a non-null descriptor of type uc26.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DescriptorOwner extends ReflectElement {
    @NotNull
    kotlin.reflect.jvm.internal.impl.descriptors.uc26 getDescriptor();
}
