/*
 * Null-tolerant equality: two nulls are equal, and a null never equals a non-null.
 */
package unnamed;

/**
 * 可为空的对象比较
 */
class ObjectUtils {

    static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
