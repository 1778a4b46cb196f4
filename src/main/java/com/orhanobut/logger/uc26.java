package com.orhanobut.logger;

/** Writes log messages under a tag. */
public interface uc26 {

  void d(String tag, String message);

  void e(String tag, String message);

  void i(String tag, String message);

  void v(String tag, String message);

  void w(String tag, String message);

  void ዘ(String tag, String message);

}
