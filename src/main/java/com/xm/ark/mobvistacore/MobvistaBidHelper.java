/*
 * Sends a server-to-server bid request for one placement and returns the parsed BidResponse
 * through a RequestCallback. createBidRequest fills in app, user and device details plus one
 * impression. fastjson turns the request into a JSONObject, and NetRequest posts it to a resolved
 * URL. The response is parsed with fastjson; a null result, a request error or a failed JSON
 * conversion each end in onFail.
 */
package com.xm.ark.mobvistacore;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.RequestCallback;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

import unnamed.BidRequest;
import unnamed.BidResponse;

/**
 * Mintegral S2S 竞价请求
 */
public class MobvistaBidHelper {

    private static volatile MobvistaBidHelper sInstance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads once it is set.
     */
    public static MobvistaBidHelper getInstance() {
        if (sInstance == null) {
            synchronized (MobvistaBidHelper.class) {
                if (sInstance == null) {
                    sInstance = new MobvistaBidHelper();
                }
            }
        }
        return sInstance;
    }

    public void requestBid(String appId, AdWorkerParams params, AdSourceType adSourceType, String placementId,
                           String buyerUid, RequestCallback<BidResponse> callback) {
        JSONObject json;
        try {
            // Serializes with fastjson and reparses into an org.json object for the Json builder
            // call; if this fails, onFail is called and nothing is sent.
            json = new JSONObject(JSON.toJSONString(createBidRequest(appId, adSourceType, placementId, buyerUid)));
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
            return;
        }
        NetRequest.requestBuilder(SceneAdSdk.getApplication())
                .Url(SceneStringResolver.resolve(""))
                .Json(json)
                .Success(response -> {
                    BidResponse bidResponse = JSON.parseObject(response.toString(), BidResponse.class);
                    // Only a null parse result is treated as a failed bid here.
                    if (bidResponse == null) {
                        callback.onFail(SceneStringResolver.resolve(""));
                    } else {
                        callback.onSuccess(bidResponse);
                    }
                })
                .Fail(error -> {
                    // Logs with a null tag, a resolved prefix and the placement id.
                    LogUtils.loge(null, SceneStringResolver.resolve("") + placementId);
                    // A null error is passed on as a null message.
                    callback.onFail(error != null ? error.getMessage() : null);
                })
                .build()
                .request();
    }

    private BidRequest createBidRequest(String appId, AdSourceType adSourceType, String placementId, String buyerUid) {
        BidRequest request = new BidRequest();
        // The request id and the impression id are new random UUIDs on every call, so repeated
        // requests never share ids.
        request.id = UUID.randomUUID().toString();
        request.app = new BidRequest.App();
        request.app.appId = appId;
        request.app.version = Machine.buildVersion(SceneAdSdk.getApplication());
        request.user = new BidRequest.User();
        request.user.buyerUid = buyerUid;
        request.device = new BidRequest.Device();
        request.device.make = Build.MANUFACTURER;
        request.device.model = Build.MODEL;
        request.device.osVersion = Build.VERSION.RELEASE;
        // Screen width and height are taken from the application context.
        request.device.width = Machine.getDisplayWidth(SceneAdSdk.getApplication());
        request.device.height = Machine.getDisplayHeight(SceneAdSdk.getApplication());
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impId = UUID.randomUUID().toString();
        impression.placementId = placementId;
        // Only BANNER gets a size, fixed at 320 by 45; for other types the impression carries only
        // its id and placement id.
        if (adSourceType == AdSourceType.BANNER) {
            impression.banner = new BidRequest.Impression.Banner();
            impression.banner.width = 320;
            impression.banner.height = 45;
        }
        // The request built here always carries exactly one impression, in an immutable list.
        request.impressions = Collections.singletonList(impression);
        return request;
    }
}
