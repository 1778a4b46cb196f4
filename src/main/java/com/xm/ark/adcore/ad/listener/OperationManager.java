/*
 * Fans each ad event out to a primary listener first and then to a list of further listeners. The
 * primary can be swapped with setAdListener, and every event builds a fresh target list, so a swap
 * applies from the next event on. For a show failure with ErrorInfo, listeners that implement
 * IAdListener2 get the detail, and the rest fall back to the no-argument callback.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class OperationManager implements IAdListener2 {

    /**
     * May be null, in which case only the list receives events.
     */
    private IAdListener adListener;
    /**
     * Kept by reference, not copied, so later additions to the caller's list reach later events;
     * null is allowed.
     */
    private final List<IAdListener> listeners;

    public OperationManager(IAdListener adListener, List<IAdListener> listeners) {
        this.adListener = adListener;
        this.listeners = listeners;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    private List<IAdListener> targets() {
        // A new list per call means a callback that changes the shared list does not disturb the
        // loop in progress. With a primary and two listed listeners the result has three entries,
        // with the primary first.
        List<IAdListener> targets = new ArrayList<>();
        if (adListener != null) {
            targets.add(adListener);
        }
        if (listeners != null) {
            targets.addAll(listeners);
        }
        return targets;
    }

    @Override
    public void onAdLoaded() {
        for (IAdListener listener : targets()) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        for (IAdListener listener : targets()) {
            listener.onAdFailed(msg);
        }
    }

    @Override
    public void onAdClicked() {
        for (IAdListener listener : targets()) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdShowed() {
        for (IAdListener listener : targets()) {
            listener.onAdShowed();
        }
    }

    @Override
    public void onAdShowFailed() {
        for (IAdListener listener : targets()) {
            listener.onAdShowFailed();
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo info) {
        for (IAdListener listener : targets()) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(info);
            } else {
                listener.onAdShowFailed();
            }
        }
    }

    @Override
    public void onAdClosed() {
        for (IAdListener listener : targets()) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onRewardFinish() {
        for (IAdListener listener : targets()) {
            listener.onRewardFinish();
        }
    }

    @Override
    public void onVideoFinish() {
        for (IAdListener listener : targets()) {
            listener.onVideoFinish();
        }
    }

    @Override
    public void onSkippedVideo() {
        for (IAdListener listener : targets()) {
            listener.onSkippedVideo();
        }
    }

    @Override
    public void onStimulateSuccess() {
        for (IAdListener listener : targets()) {
            listener.onStimulateSuccess();
        }
    }
}
