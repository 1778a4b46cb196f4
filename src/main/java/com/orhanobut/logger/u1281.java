package com.orhanobut.logger;

/** Settings of a logger: method count, thread info, method offset, adapter and log level. */
public final class u1281 {
  private int ዘ = 2;
  private boolean ㄇ = true;
  private int Ф = 0;
  private uc26 ద;
  private LogLevel љ = LogLevel.FULL;

  /**
   * @return the method count
   */
  public int Ф() {
    return ዘ;
  }

  /**
   * Hides the thread info.
   *
   * @return these settings for chaining configuration
   */
  public u1281 љ() {
    ㄇ = false;
    return this;
  }

  /**
   * Sets each log's method offset.
   *
   * @param offset count
   * @return these settings for chaining configuration
   */
  public u1281 ѱ(int offset) {
    Ф = offset;
    return this;
  }

  /**
   * Sets the adapter which writes the logs.
   *
   * @param logAdapter - Adapter
   * @return these settings for chaining configuration
   */
  public u1281 ܝ(uc26 logAdapter) {
    ద = logAdapter;
    return this;
  }

  /**
   * @return the method offset
   */
  public int ద() {
    return Ф;
  }

  /**
   * Sets the method count; negative values become 0.
   *
   * @param methodCount default would be 2
   * @return these settings for chaining configuration
   */
  public u1281 ኁ(int methodCount) {
    ዘ = (methodCount < 0) ? 0 : methodCount;
    return this;
  }

  /**
   * @return the adapter, creating the default one if none is set
   */
  public uc26 ዘ() {
    if (ద == null) {
      ద = new u12d8();
    }
    return ద;
  }

  /**
   * @return whether thread info is shown
   */
  public boolean ᎁ() {
    return ㄇ;
  }

  /** Restores the default method count, offset, thread info and log level. */
  public void ᾃ() {
    ዘ = 2;
    Ф = 0;
    ㄇ = true;
    љ = LogLevel.FULL;
  }

  public u1281 ⵎ(LogLevel logLevel) {
    љ = logLevel;
    return this;
  }

  public LogLevel ㄇ() {
    return љ;
  }
}
