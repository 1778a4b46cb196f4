/*
 * Declares the user account module contract. It covers coin add and subtract, attribution and
 * creation times, WeChat, Ali and ad-header login or binding, CDID updates and user info queries,
 * mostly reported through Volley listeners or the nested IAddCoinCallback. The nested EmptyService
 * is a fallback whose behavior varies per method. Some calls only log, several report failure
 * through the error listener or callback, getters return 0, false or null, and two setters do
 * nothing at all.
 */
package com.xm.ark.base.services;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 获取、更新用户信息
 *
 */
@Keep
public interface IUserService extends IModuleService {

    /**
     * 更新二次归因时间
     */
    void saveUserSecondAttributionTime(long attributionTime);

    /**
     * 获取用户信息创建时间
     */
    long getUserInfoCTime();

    /**
     * 获取用户二次归因时间
     */
    long getUserAttributionTime();

    /**
     * 获取从网络获取用户信息
     * @param listener 回调
     */
    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener);

    /**
     * 加币结果回调
     */
    interface IAddCoinCallback {
        /**
         * 加币成功
         *
         * @param userInfoBean 成功后 可能回调数据
         */
        void onSuccess(UserInfoBean userInfoBean);

        /**
         * 加币失败
         *
         * @param failMsg
         */
        void onFail(String failMsg);
    }

    /**
     * 增加用户币
     *
     * @param coin     数量
     * @param scene    场景
     */
    void addCoin(int coin, int state, String scene, IAddCoinCallback callback);

    /**
     * 消耗用户币
     *
     * @param coin     数量
     * @param scene    场景
     */
    void subtractCoin(int coin, int state, String scene);


    /**
     * 绑定Aid
     */
    void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * 通过广告头获取用户信息
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * 绑定微信号
     */
    void bindWeChat(String openId,
                    String authCode,
                    String nickName,
                    String headImageUrl);

    /**
     * 登录并绑定微信号
     */
    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult,
                                 Response.Listener<WxUserLoginResult> listener,
                                 Response.ErrorListener errorListener);


    /**
     * 登录并绑定微信号
     */
    void bindWeChatInfoToAccount(WxUserInfo wxuserinfo, Response.Listener<WxBindResult> listener);


    /**
     * 查询用户信息
     */
    void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * 获取微信用户信息
     */
    WxUserLoginResult getWxUserInfo();

    /**
     * 是否绑定阿里信息
     */
    boolean hasBindAliInfo();

    /**
     * 保存阿里账号信息
     */
    void saveAliInfoToAccount(String aliAccount);


    /**
     * 更新CDID
     */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);


    /**
     * The fallback returns false for this, hasBindIntegralWallInfo and hasBindAliInfo, so an
     * absent module reads as unbound.
     */
    boolean hasBindWxInfo();

    boolean hasBindIntegralWallInfo();


    /**
     * Jdd首次加币
     */
    void addJddFirstCoin(SceneAdPath obtain);


    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {
        private static final String COMMON_ERROR =
                SceneStringResolver.resolve("");

        @Override
        public void bindUuidFormAid(String aid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            LogUtils.logw(null, COMMON_ERROR);
        }


        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            LogUtils.logw(null, COMMON_ERROR);
            if (null != errorListener) {
                // The failure is reported through Volley's error listener with a VolleyError
                // carrying COMMON_ERROR. The success listener is never called, and a null
                // errorListener means the caller hears nothing.
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }

        }

        @Override
        public void bindWeChat(String openId, String authCode, String nickName, String headImageUrl) {

            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            LogUtils.logw(null, COMMON_ERROR);
            if (null != errorListener) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
        }


        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxuserinfo, Response.Listener<WxBindResult> listener) {
            LogUtils.logw(null, COMMON_ERROR);
            if (listener != null) {
                // Unlike the other binding calls, this one answers on the success listener with a
                // failed result: success false, code -1 and a resolved message. Callers must
                // inspect the result's success flag and code rather than expect an error callback.
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setSuccess(false);
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(SceneStringResolver.resolve(""));
                listener.onResponse(wxBindResult);
            }
        }

        @Override
        public long getUserInfoCTime() {
            // Both time getters return 0, which callers see as no creation or attribution time.
            return 0;
        }

        @Override
        public long getUserAttributionTime() {
            return 0;
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
            if (listener != null) {
                // onFail runs synchronously, before the warning is logged, so failure handling
                // runs on the calling thread.
                listener.onFail(COMMON_ERROR);
            }
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public void addCoin(int coin, int state, String scene, IAddCoinCallback callback) {
            if (callback != null) {
                // Coins follow the same pattern: onFail gets COMMON_ERROR at once and onSuccess is
                // never reached, while coin, state and scene are ignored.
                callback.onFail(COMMON_ERROR);
            }
            LogUtils.logw(null, COMMON_ERROR);
        }

        @Override
        public void subtractCoin(int coin, int state, String scene) {
            // Subtracting has no callback, so the warning log is the only trace of the ignored
            // request.
            LogUtils.logw(null, COMMON_ERROR);
        }


        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            LogUtils.logw(null, COMMON_ERROR);
            if (null != errorListener) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            // null means no WeChat user is known; callers must check for null before reading
            // fields.
            return null;
        }

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        /**
         * Discards the account silently, without the warning that most other methods write.
         */
        @Override
        public void saveAliInfoToAccount(String aliAccount) {

        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // Only logs; neither listener receives a response, so a caller waiting on one gets no
            // callback.
            LogUtils.logw(null, COMMON_ERROR);

        }

        @Override
        public boolean hasBindWxInfo() {
            return false;
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            return false;
        }

        @Override
        public void addJddFirstCoin(SceneAdPath obtain) {

            // The scene path is ignored and no first-time coin is granted.
            LogUtils.logw(null, COMMON_ERROR);
        }

        /**
         * The attribution time is dropped, which matches getUserAttributionTime returning 0.
         */
        @Override
        public void saveUserSecondAttributionTime(long attributionTime) {

        }
    }
}
