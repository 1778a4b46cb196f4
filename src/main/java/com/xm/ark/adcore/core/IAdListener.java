/*
 * Ad event callbacks: load success or failure with a message, click, show, show failure, close,
 * reward, video end, skip and stimulate success.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.Keep;

@Keep
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onVideoFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
