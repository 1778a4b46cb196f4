/*
 * Turns the abstract convert method into a Guava Function that is created once per instance.
 * getConverter therefore returns the same object on every call, and each apply delegates to the
 * subclass's convert.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;

@GwtCompatible
public abstract class StringConverter {

    private final Function<String, String> converterFunction = new Function<String, String>() {
        @Override
        public String apply(String str) {
            return StringConverter.this.convert(str);
        }
    };

    protected StringConverter() {
    }

    public final Function<String, String> getConverter() {
        return this.converterFunction;
    }

    public abstract String convert(String str);
}
