/*
 * Relays each ad event to up to two listeners fixed at construction: the source listener first,
 * then the extra one, skipping any that is null. With both null, every callback does nothing. It
 * implements only IAdListener, so it has no ErrorInfo variant of the show failure.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 转发广告回调, 子类按需在转发前后加入处理
 */
public abstract class SimpleAdListenerProxy implements IAdListener {

    /**
     * The listener whose events are relayed; always called before extraListener.
     */
    private final IAdListener sourceListener;
    /**
     * Second receiver; may be null, in which case only the source listener is called.
     */
    private final IAdListener extraListener;

    public SimpleAdListenerProxy(IAdListener sourceListener, IAdListener extraListener) {
        this.sourceListener = sourceListener;
        this.extraListener = extraListener;
    }

    @Override
    public void onAdLoaded() {
        // Order matters: if the source listener throws, the extra listener misses this event, and
        // the same holds for every callback below.
        if (sourceListener != null) {
            sourceListener.onAdLoaded();
        }
        if (extraListener != null) {
            extraListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        // Both listeners receive the same message string unchanged.
        if (sourceListener != null) {
            sourceListener.onAdFailed(msg);
        }
        if (extraListener != null) {
            extraListener.onAdFailed(msg);
        }
    }

    @Override
    public void onAdClicked() {
        if (sourceListener != null) {
            sourceListener.onAdClicked();
        }
        if (extraListener != null) {
            extraListener.onAdClicked();
        }
    }

    @Override
    public void onAdShowed() {
        if (sourceListener != null) {
            sourceListener.onAdShowed();
        }
        if (extraListener != null) {
            extraListener.onAdShowed();
        }
    }

    @Override
    public void onAdShowFailed() {
        if (sourceListener != null) {
            sourceListener.onAdShowFailed();
        }
        if (extraListener != null) {
            extraListener.onAdShowFailed();
        }
    }

    @Override
    public void onAdClosed() {
        if (sourceListener != null) {
            sourceListener.onAdClosed();
        }
        if (extraListener != null) {
            extraListener.onAdClosed();
        }
    }

    @Override
    public void onRewardFinish() {
        if (sourceListener != null) {
            sourceListener.onRewardFinish();
        }
        if (extraListener != null) {
            extraListener.onRewardFinish();
        }
    }

    @Override
    public void onVideoFinish() {
        if (sourceListener != null) {
            sourceListener.onVideoFinish();
        }
        if (extraListener != null) {
            extraListener.onVideoFinish();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (sourceListener != null) {
            sourceListener.onSkippedVideo();
        }
        if (extraListener != null) {
            extraListener.onSkippedVideo();
        }
    }

    @Override
    public void onStimulateSuccess() {
        // As in every method here, each listener is null-checked on each call rather than once at
        // construction.
        if (sourceListener != null) {
            sourceListener.onStimulateSuccess();
        }
        if (extraListener != null) {
            extraListener.onStimulateSuccess();
        }
    }
}
