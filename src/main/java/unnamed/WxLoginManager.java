/*
 * Keeps login state against a server: a cached WxUserLoginResult, weixin and ali binding flags,
 * and two ctime values stored through MMKV. fetchUserLogin merges concurrent callers. The first
 * call starts one device request and later calls queue their listeners. dispatchLoginResult or
 * onLoginFailed then notifies all queued listeners and clears both lists. loginByWeixin and
 * syncWxLogin upload profile data and parse the reply into the same cached fields. postUserRequest
 * and its copy need a cached result before they send a one-entry map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.ServerTimeUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.obraren.step_obraren.StringDecryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class WxLoginManager {
    /**
     * Store id and keys used by saveCtime and saveLocalCtime. The constructor decodes its store id
     * and keys separately instead of reading these constants.
     */
    private static final String storeName = StringDecryptor.decode("");
    private static final String ctimeKey = StringDecryptor.decode("");
    private static final String localCtimeKey = StringDecryptor.decode("");

    private final CommerceNetController httpClient;
    /**
     * Copy-on-write lists let fetchUserLogin add listeners while a dispatch is iterating over
     * them.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    /**
     * Once non-null, fetchUserLogin answers from this without a request; nothing in this class
     * sets it back to null.
     */
    private WxUserLoginResult loginResult;
    private boolean weixinBound;
    private boolean aliBound;
    private long ctime;
    /**
     * Set only through saveLocalCtime; when positive it takes precedence over ctime in
     * getEffectiveCtime.
     */
    private long localCtime;

    public WxLoginManager(Context context) {
        httpClient = new CommerceNetController(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        MMKV store = MMKVUtils.mmkvWithID(StringDecryptor.decode(""));
        ctime = store.decodeLong(StringDecryptor.decode(""));
        localCtime = store.decodeLong(StringDecryptor.decode(""));
    }

    /**
     * A zero value is ignored, so a reply without a ctime does not overwrite the stored one.
     */
    private void saveCtime(long value) {
        if (value == 0L) return;
        ctime = value;
        MMKVUtils.mmkvWithID(storeName).encode(ctimeKey, ctime);
    }

    /**
     * Here weixinBound is only ever raised to true, never cleared.
     */
    private void parseLoginResult(JSONObject response) {
        LogUtils.logi(null, StringDecryptor.decode("") + response);
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
    }

    /**
     * Notifies every queued error listener, then clears both lists so the next fetchUserLogin
     * starts a new request. Success listeners queued in the same round are dropped without being
     * called.
     */
    private void onLoginFailed(VolleyError error) {
        DeviceActivateManager.getInstance().setLoginState(false);
        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) listener.onErrorResponse(error);
        }
        successListeners.clear();
        errorListeners.clear();
    }

    private void parseAndRespond(Response.Listener listener, JSONObject response) {
        LogUtils.logi(null, StringDecryptor.decode("") + response);
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (listener != null) {
            listener.onResponse(loginResult);
        }
    }

    /**
     * Unlike the other parse paths, this sets both binding flags outright and updates the server
     * time. Success listeners are called even when parsing yields null, in which case they receive
     * null.
     */
    private void dispatchLoginResult(JSONObject response) {
        loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            DeviceActivateManager.getInstance().setLoginState(true);
            weixinBound = loginResult.isBindWeixinFlag();
            aliBound = loginResult.isBindAliFlag();
            ServerTimeUtils.updateServerTime(loginResult.getCurrentTimeStamp());
            saveCtime(loginResult.getCtime());
        }
        for (Response.Listener<WxUserLoginResult> listener : successListeners) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        }
        successListeners.clear();
        errorListeners.clear();
    }

    /**
     * Both lists being empty means no request is in flight. If a first call passes two null
     * listeners, the lists stay empty, so the next call starts another request.
     */
    public void fetchUserLogin(Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener) {
        if (loginResult != null) {
            if (listener != null) listener.onResponse(loginResult);
            return;
        }
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (listener != null) successListeners.add(listener);
            if (errorListener != null) errorListeners.add(errorListener);
            httpClient.fetchDeviceInfo(response -> dispatchLoginResult(response),
                    error -> onLoginFailed(error));
        } else {
            if (listener != null) successListeners.add(listener);
            if (errorListener != null) errorListeners.add(errorListener);
            LogUtils.logi(null, StringDecryptor.decode(""));
        }
    }

    /**
     * A null result fails at once through the error listener. A missing userInfo sends an empty
     * nickname and avatar. Success goes through parseAndRespond, which updates the cache and
     * answers only this listener.
     */
    public void loginByWeixin(WxLoginResult weixinResult,
            Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        if (weixinResult == null) {
            if (errorListener != null)
                errorListener.onErrorResponse(new VolleyError(StringDecryptor.decode("")));
            return;
        }
        WxLoginResult.UserInfo userInfo = weixinResult.getUserInfo();
        String nickname = userInfo != null ? userInfo.getNickName() : "";
        String avatar = userInfo != null ? userInfo.getIconUrl() : "";
        httpClient.uploadUserInfo(avatar, nickname, weixinResult.getOpenId(),
                weixinResult.getUnionId(), response -> parseAndRespond(listener, response),
                error -> {
                    LogUtils.loge(null,
                            StringDecryptor.decode("") + error.getMessage());
                    if (errorListener != null) errorListener.onErrorResponse(error);
                });
    }

    public long getCtime2() {
        return ctime;
    }

    public boolean isAliBound() {
        return aliBound;
    }

    /**
     * For example, with localCtime 0 and ctime 5 this returns 5; with localCtime 7 it returns 7.
     */
    public long getEffectiveCtime() {
        return localCtime > 0 ? localCtime : ctime;
    }

    /**
     * Parses the reply of clearData for the listener only; the cached login result and flags are
     * left unchanged.
     */
    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener,
            Response.ErrorListener errorListener) {
        httpClient.clearData(response -> {
            if (listener != null) listener.onResponse(
                    JSON.parseObject(response.toString(), WxUserLoginResult.class));
        }, error -> {
            if (errorListener != null) {
                LogUtils.logw(null,
                        StringDecryptor.decode("") + error.getMessage());
                errorListener.onErrorResponse(error);
            }
        });
    }

    /**
     * With no cached result, errorListener is called directly, so it must be non-null in that
     * case.
     */
    public void postUserRequest(String payload,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecryptor.decode("")));
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put(StringDecryptor.decode(""), payload);
        httpClient.uploadMap(body, listener, errorListener);
    }

    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    /**
     * Same body as postUserRequest: same key, same upload call.
     */
    public void postUserRequestCopy(String payload,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecryptor.decode("")));
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put(StringDecryptor.decode(""), payload);
        httpClient.uploadMap(body, listener, errorListener);
    }

    /**
     * Changes local state only and sends no request. It is ignored when the id is empty or no
     * login result is cached.
     */
    public void bindAliUser(String aliId) {
        if (!TextUtils.isEmpty(aliId) && loginResult != null) {
            loginResult.setAliUserId(aliId);
            loginResult.setBindAliFlag(true);
            aliBound = true;
        }
    }

    public void saveLocalCtime(long value) {
        if (value == 0L) return;
        localCtime = value;
        MMKVUtils.mmkvWithID(storeName).encode(localCtimeKey, localCtime);
    }

    public boolean isWeixinBound() {
        return weixinBound;
    }

    /**
     * Does nothing once weixinBound is set. On success the cache is updated through
     * parseLoginResult with no listener notified; errors are only logged.
     */
    public void syncWxLogin(String avatar, String nickname, String openId, String unionId) {
        if (weixinBound) {
            LogUtils.logi(null, StringDecryptor.decode(""));
            return;
        }
        httpClient.uploadUserInfo(avatar, nickname, openId, unionId,
                response -> parseLoginResult(response),
                error -> LogUtils.loge(null,
                        StringDecryptor.decode("") + error.getMessage()));
    }
}
