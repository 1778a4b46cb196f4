/*
 * Single-method check that reports whether a value of type T matches a condition.
 */
package unnamed;

public interface Predicate<T> {
    boolean test(T t);
}
