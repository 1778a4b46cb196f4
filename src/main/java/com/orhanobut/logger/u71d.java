package com.orhanobut.logger;

public interface u71d {

  /**
   * @return the settings instance
   */
  u1281 getSettings();

  /**
   * Sets the tag for the logs.
   *
   * @param tag Custom tag
   * @return the current {@link u1281} instance
   */
  u1281 init(String tag);

  void ϲ(Throwable throwable, String message, Object... args);

  void Ф(int priority, String tag, String message, Throwable throwable);

  void љ(String message, Object... args);

  void ѱ(String message);

  void ܝ(String message, Object... args);

  void ద();

  void ኁ(String message, Object... args);

  void ዘ(String message, Object... args);

  void ᎁ(Object object);

  /**
   * @param tag         Custom tag
   * @param methodCount Custom method count
   * @return a printer using the given tag and method count
   */
  u71d ṕ(String tag, int methodCount);

  void ᾃ(String message, Object... args);

  void ⵎ(String message, Object... args);

  void ㄇ(String message);
}
