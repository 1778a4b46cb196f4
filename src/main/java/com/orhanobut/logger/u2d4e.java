/*
 * Declares a final class with no members whose private constructor blocks all instantiation.
 */
package com.orhanobut.logger;

public final class u2d4e {
  private u2d4e() {
  }
}
