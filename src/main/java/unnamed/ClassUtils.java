/*
 * Collects into a caller-supplied set every interface a class implements, whether directly,
 * through its superclasses or through interfaces that extend other interfaces.
 */
package unnamed;

import java.util.HashSet;

public class ClassUtils {

    public static final Object[] EMPTY_ARRAY = new Object[]{};

    public static void collectInterfaces(Class<?> mapType, HashSet<Class<?>> interfaces) {
        for (; mapType != null; mapType = mapType.getSuperclass()) {
            Class<?>[] mapInterfaces = mapType.getInterfaces();
            for (Class<?> mapInterface : mapInterfaces) {
                // The method recurses only when add returns true, so an interface already in the
                // set, such as one shared by two branches, is walked only once.
                if (interfaces.add(mapInterface)) {
                    collectInterfaces(mapInterface, interfaces);
                }
            }
        }
    }

}
