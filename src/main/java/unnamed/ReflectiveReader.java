/*
 * Reads a static String field and calls a static no-argument method on a class found by name at
 * run time; class and member names come from StringDecryptor.decode.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectiveReader {
    public static String readStaticString() {
        // Fallback that is returned when the lookup or the field read throws; the exception is
        // only printed.
        String result = StringDecryptor.decode("");

        try {
            Class<?> targetClass = Class.forName(StringDecryptor.decode(""));
            Field field = targetClass.getDeclaredField(StringDecryptor.decode(""));
            field.setAccessible(true);
            result = (String) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int readStaticInt() {
        // Kept as the result when the class, the method or the call fails, or when the result is
        // not an Integer.
        Integer result = -1;

        try {
            Class<?> targetClass = Class.forName(StringDecryptor.decode(""));
            Method method = targetClass.getDeclaredMethod(StringDecryptor.decode(""));
            method.setAccessible(true);
            result = (Integer) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
