/*
 * Holds string values that are each produced at class initialization by a StringDecryptor.decode
 * call, some directly on this interface and the rest in nested groups. Because every initializer
 * is a method call, none of these fields is a compile-time constant, so readers load them from the
 * declaring interface at runtime instead of having them inlined. Each nested group is its own
 * interface and is initialized separately, on the first read of one of its own fields.
 */
package unnamed;

import com.obraren.step_obraren.StringDecryptor;

/**
 * Interface fields are implicitly public static final, so each value is computed once per class
 * loader; the JVM runs this initializer a single time even if several threads reach the interface
 * first at once.
 */
public interface StringConstants {
    /**
     * These top-level initializers run in textual order when StringConstants is first initialized;
     * if decode throws, initialization fails with ExceptionInInitializerError and later reads get
     * NoClassDefFoundError.
     */
    String FIRST = StringDecryptor.decode("");
    String SECOND = StringDecryptor.decode("");
    String keyFirst = StringDecryptor.decode("");
    String keySecond = StringDecryptor.decode("");
    String keyThird = StringDecryptor.decode("");
    String keyFourth = StringDecryptor.decode("");
    String keyFifth = StringDecryptor.decode("");
    String keySixth = StringDecryptor.decode("");
    String keySeventh = StringDecryptor.decode("");

    /**
     * Nested interfaces are implicitly static, so FirstGroup.FIRST is a separate field from the
     * outer FIRST and is read qualified, as StringConstants.FirstGroup.FIRST; initializing the
     * outer interface does not run this group's decode calls.
     */
    interface FirstGroup {
        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");

        String THIRD = StringDecryptor.decode("");
    }

    interface ThirdGroup {
        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");

        String THIRD = StringDecryptor.decode("");
    }

    interface SixthGroup {

        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");
    }

    interface FifthGroup {

        String FIRST = StringDecryptor.decode("");
    }

    interface SeventhGroup {
        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");
    }

    interface NinthGroup {
        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");

        String THIRD = StringDecryptor.decode("");

        String FOURTH = StringDecryptor.decode("");
    }

    interface TenthGroup {

        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");
    }

    interface TwelfthGroup {

        String FIRST = StringDecryptor.decode("");
    }

    interface ThirteenthGroup {
        String FIRST = StringDecryptor.decode("");
    }

    interface EleventhGroup {
        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");

        String THIRD = StringDecryptor.decode("");

        String FOURTH = StringDecryptor.decode("");

        String FIFTH = StringDecryptor.decode("");

        String SIXTH = StringDecryptor.decode("");

        String SEVENTH = StringDecryptor.decode("");

        String EIGHTH = StringDecryptor.decode("");
    }

    interface FourthGroup {

        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");
    }

    interface FourteenthGroup {

        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");

        String THIRD = StringDecryptor.decode("");

        String FOURTH = StringDecryptor.decode("");

        String FIFTH = StringDecryptor.decode("");

        String SIXTH = StringDecryptor.decode("");
    }

    interface EighthGroup {
        String FIRST = StringDecryptor.decode("");
    }

    interface SecondGroup {

        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");

        String THIRD = StringDecryptor.decode("");
    }

    interface FifteenthGroup {

        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");

        String THIRD = StringDecryptor.decode("");

        String FOURTH = StringDecryptor.decode("");

        String FIFTH = StringDecryptor.decode("");

        String SIXTH = StringDecryptor.decode("");

        String SEVENTH = StringDecryptor.decode("");

        String EIGHTH = StringDecryptor.decode("");

        String NINTH = StringDecryptor.decode("");

        String TENTH = StringDecryptor.decode("");
    }

    interface SixteenthGroup {

        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");

        String THIRD = StringDecryptor.decode("");

        String FOURTH = StringDecryptor.decode("");

        String FIFTH = StringDecryptor.decode("");
    }

    interface SeventeenthGroup {

        String FIRST = StringDecryptor.decode("");

        String SECOND = StringDecryptor.decode("");
    }

}
