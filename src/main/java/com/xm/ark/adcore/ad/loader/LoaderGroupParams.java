/*
 * Holds the values shared by every group of one chain: AdLoaderFactory fills one instance and
 * passes it to each group it builds. AdLoaderStratifyGroup copies worker, listener and session id
 * into final fields when constructed, so setters called afterwards do not reach existing groups.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.listener.OperationManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;

/**
 * 分组加载参数
 */
public class LoaderGroupParams {

    private AdWorker adWorker;
    private String adPosId;
    /**
     * Typed as OperationManager so groups can pass ErrorInfo through its IAdListener2 show-failure
     * callback.
     */
    private OperationManager listener;
    private Context context;
    private AdWorkerParams params;
    private String stgId;
    private int adPositionType;
    /**
     * Handed to every loader and used as the key for the worker's per-session counts and
     * statistics.
     */
    private String sessionId;

    public AdWorker getAdWorker() {
        return adWorker;
    }

    public void setAdWorker(AdWorker adWorker) {
        this.adWorker = adWorker;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public OperationManager getListener() {
        return listener;
    }

    public void setListener(OperationManager listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
