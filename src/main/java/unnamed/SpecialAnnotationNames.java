/*
 * Builds an insertion-ordered set once, when the class loads, from six fixed annotation names,
 * passing each name through u12d8.ϲ, and exposes that set through the single INSTANCE.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/*
 *  Holds the class ids built from a fixed list of annotation names.
 */
public final class SpecialAnnotationNames {

    @NotNull
    public static final SpecialAnnotationNames INSTANCE = new SpecialAnnotationNames();

    @NotNull
    private static final Set<kotlin.reflect.jvm.internal.impl.name.u12d8> names;

    static {
        // The six names are put into an array and passed to ב, and the loop below walks the
        // result.
        Iterable<kotlin.reflect.jvm.internal.impl.name.u3107> annotationNames = kotlin.collections.u559.ב(new kotlin.reflect.jvm.internal.impl.name.u3107[]{
                kotlin.reflect.jvm.internal.impl.load.java.u95a.ዘ, kotlin.reflect.jvm.internal.impl.load.java.u95a.ኁ,
                kotlin.reflect.jvm.internal.impl.load.java.u95a.ѱ, kotlin.reflect.jvm.internal.impl.load.java.u95a.ద,
                kotlin.reflect.jvm.internal.impl.load.java.u95a.љ, kotlin.reflect.jvm.internal.impl.load.java.u95a.ܝ});
        // The LinkedHashSet keeps the names in order and drops any result that equals one already
        // added.
        LinkedHashSet<kotlin.reflect.jvm.internal.impl.name.u12d8> set = new LinkedHashSet<>();
        for (kotlin.reflect.jvm.internal.impl.name.u3107 annotationName : annotationNames) {
            set.add(kotlin.reflect.jvm.internal.impl.name.u12d8.ϲ(annotationName));
        }
        // The set is assigned once, and getNames returns this same set object on every call.
        names = set;
    }

    /**
     * The constructor is private, so INSTANCE is the only object of this class.
     */
    private SpecialAnnotationNames() {
    }

    @NotNull
    public Set<kotlin.reflect.jvm.internal.impl.name.u12d8> getNames() {
        return names;
    }
}
