/*
 * Adds to IAdListener a show-failure callback that carries an ErrorInfo.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.Keep;

import com.xm.ark.adcore.core.bean.ErrorInfo;

@Keep
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo info);
}
