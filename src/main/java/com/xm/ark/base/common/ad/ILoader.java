/*
 * Starts a load and reports its outcome to an ILoadCallback.
 */
package com.xm.ark.base.common.ad;

public interface ILoader {

    void load(ILoadCallback callback);
}
