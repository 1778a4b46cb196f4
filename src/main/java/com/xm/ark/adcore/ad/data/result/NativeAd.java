/*
 * Base for native ad results. It holds a source's ad object and a listener, routes both
 * registerView forms into the list-based doRegister a subclass implements, and lets subclasses
 * report shows and clicks through the notify methods. toJSONData collects the getters into one
 * JSON object.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeAd<T> {

    protected T mNativeAdObj;
    protected List<String> mImageUrlList;
    protected IAdListener mAdListener;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        // The listener may be null, and the notify methods then do nothing; setAdListener can
        // replace it later.
        this.mAdListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    public void registerView(ViewGroup container, View clickView) {
        doRegister(container, clickView);
    }

    public void registerView(ViewGroup container, List<View> clickViews) {
        doRegister(container, clickViews);
    }

    protected void doRegister(ViewGroup container, View clickView) {
        // A single view becomes a one-item list, so subclasses implement only the list form; a
        // null view gives a list holding null.
        doRegister(container, Collections.singletonList(clickView));
    }

    protected abstract void doRegister(ViewGroup container, List<View> clickViews);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void unRegisterView() {
    }

    protected void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    protected void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    /**
     * These defaults return null unless a subclass overrides them.
     */
    public View getAdvancedView() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public abstract int getAdTag();

    public String getAdTagUrl() {
        return null;
    }

    public abstract String getBtnText();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract String getTitle();

    public abstract boolean isIsApp();

    public JSONObject toJSONData() {
        JSONObject json = new JSONObject();
        try {
            // org.json removes a key whose value is null, so null getters leave their keys out.
            json.put("title", getTitle());
            json.put("description", getDescription());
            json.put("iconUrl", getIconUrl());
            json.put("btnText", getBtnText());
            json.put("source", getSource());
            json.put("isApp", isIsApp());
            List<String> images = getImageUrlList();
            // Added as a JSON array only when non-null; an empty list gives an empty array.
            if (images != null) {
                json.put("imageUrlList", new JSONArray(images));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSON error, the fields put so far are still returned.
        return json;
    }
}
