package com.orhanobut.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

final class u424 {

  private u424() {
  }

  /** Returns true if the text is null or empty. */
  static boolean Ф(CharSequence str) {
    return str == null || str.length() == 0;
  }

  /** Compares two char sequences character by character; null only equals null. */
  static boolean ዘ(CharSequence left, CharSequence right) {
    if (left == right) return true;
    if (left == null || right == null) return false;
    final int length = left.length();
    if (length != right.length()) return false;

    // Both are Strings of equal length.
    if (left instanceof String && right instanceof String) {
      return left.equals(right);
    }

    // A normal (slower) character loop.
    for (int i = 0; i < length; ++i) {
      if (left.charAt(i) != right.charAt(i)) return false;
    }
    return true;
  }

  /** Returns the stack trace as text, or "" if any cause is an UnknownHostException. */
  static String ㄇ(Throwable tr) {
    if (tr == null) return "";
    Throwable t = tr;
    while (t != null) {
      if (t instanceof UnknownHostException) return "";
      t = t.getCause();
    }
    final StringWriter sw = new StringWriter();
    final PrintWriter pw = new PrintWriter(sw);
    tr.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }
}
