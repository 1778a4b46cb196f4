/*
 * Single-method callback carrying a result of type T.
 */
package com.xm.ark.support.functions.withdraw;

public interface ResultListener<T> {

    void onResult(T result);
}
