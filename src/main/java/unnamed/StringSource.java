/*
 * Looks up strings and names by integer index and reports whether an index has a value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StringSource {

    // Get the string.
    @NotNull
    String getString(int index);

    @NotNull
    String lookupName(int index);

    boolean hasValue(int index);
}
