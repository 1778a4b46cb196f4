/*
 * An IAdListener2 that also returns an underlying listener through getSourceListener.
 */
package com.xm.ark.adcore.core;

public interface IAdListenerProxy extends IAdListener2 {

    IAdListener getSourceListener();
}
