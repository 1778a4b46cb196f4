/*
 * Offers static logging calls that each forward to one shared printer held in a static field,
 * which starts as a new u1381. Calling ܝ with a tag replaces that printer and returns its settings
 * for chained configuration; ᎁ does the same with the default tag. The priority constants rise
 * from 2 to 7 and are passed to ኁ.
 */
package com.orhanobut.logger;

/** Static access to a shared {@link u71d} instance. */
public final class u459 {
  // Log priorities, same values as android.util.Log
  public static final int љ = 2;

  public static final int ዘ = 3;

  public static final int ద = 4;

  public static final int ᎁ = 5;

  public static final int ㄇ = 6;

  public static final int Ф = 7;

  private static u71d ⵎ = new u1381();

  private u459() {
    // no instance
  }

  public static u71d ϲ(String tag, int methodCount) {
    return ⵎ.ṕ(tag, methodCount);
  }

  public static void Ф(String message, Object... args) {
    ⵎ.ϲ(null, message, args);
  }

  public static void љ(String message, Object... args) {
    ⵎ.љ(message, args);
  }

  public static void ѱ() {
    ⵎ.ద();
  }

  public static void Ӡ(String message, Object... args) {
    ⵎ.ⵎ(message, args);
  }

  /**
   * Replaces the shared printer with a new one using the given tag.
   *
   * @param tag Custom tag name for all logs
   */
  public static u1281 ܝ(String tag) {
    // A fresh printer is created first, so the earlier tag and settings do not carry over.
    ⵎ = new u1381();
    return ⵎ.init(tag);
  }

  public static void ग़(String message, Object... args) {
    ⵎ.ዘ(message, args);
  }

  public static void ద(Throwable throwable, String message, Object... args) {
    ⵎ.ϲ(throwable, message, args);
  }

  public static void ኁ(int priority, String tag, String message, Throwable throwable) {
    ⵎ.Ф(priority, tag, message, throwable);
  }

  public static void ዘ(Object object) {
    ⵎ.ᎁ(object);
  }

  public static void ጀ(String message) {
    ⵎ.ѱ(message);
  }

  public static u1281 ᎁ() {
    return ܝ(ܝ);
  }

  public static u71d ṕ(String tag) {
    // Reuses the shared printer's current method count, so only the tag differs.
    return ⵎ.ṕ(tag, ⵎ.getSettings().Ф());
  }

  public static u71d ᾃ(int methodCount) {
    return ⵎ.ṕ(null, methodCount);
  }

  public static void ⱑ(String message, Object... args) {
    ⵎ.ᾃ(message, args);
  }

  public static void ⵎ(String message) {
    ⵎ.ㄇ(message);
  }

  public static void ㄇ(String message, Object... args) {
    ⵎ.ܝ(message, args);
  }

  /**
   * Default tag used by ᎁ.
   */
  private static final String ܝ = "PRETTYLOGGER";
}
