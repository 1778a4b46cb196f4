/*
 * Bridges login authorization and payment between callers and the WeChat SDK, and routes SDK
 * responses back to callers. callWxLoginAuthorize registers a callback and then does one of three
 * things: it answers from stored bound user info, reports that the app is missing, or sends an
 * auth request. pay holds one pending pay callback while a PayReq is out. notifyOnResp settles a
 * pending payment; otherwise, like notifyResult, it hands the outcome to the callback that
 * mSelector returns for from.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信服务相关
 */
@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {

    //IPayCallBack 微信回调只执行一次，用完销毁
    private IWXPayCallBack mIWXPayCallback;

    //页面回调
    private final List<IWxCallback> mWebCallback = new ArrayList<>();

    //登陆回调
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();

    //给应用层的回调
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();

    /**
     * Built during field initialization from the same two list instances and the same proxy
     * instance, so later adds to the lists and setWebWxLoginCallback calls are visible to it;
     * assigning a new proxy to mWebApplicationCallbackProxy would not be.
     */
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * 微信登录需要 再次封装 返回给web端
     *
     * @param tempFrom
     * @param weChatUserInfo
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult weChatUserInfo) {
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(0);

        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(weChatUserInfo.getSex());
        userInfo.setIconUrl(weChatUserInfo.getHeadImgUrl());
        userInfo.setNickName(weChatUserInfo.getWeixinName());

        result.setUserInfo(userInfo);
        result.setAccessToken(weChatUserInfo.getAccessToken());
        result.setUnionId(weChatUserInfo.getWeixinUnionId());
        result.setOpenId(weChatUserInfo.getWeixinOpenId());
        //已经绑定了
        result.setHasBindBefore(true);

        LogUtils.logw(null, SceneStringResolver.resolve(""));

        notifyResult(tempFrom, result);
    }

    /**
     * 拉起微信授权登录
     *
     * @param context
     */
    @Override
    public void callWxLoginAuthorize(Context context, int from, IWxCallback callback) {
        // from 1 registers in the login list and any other value in the web list; the callback is
        // appended on every call, so registering the same one twice keeps two entries.
        if (from == 1) {
            mLoginCallbackList.add(callback);
        } else {
            mWebCallback.add(callback);
        }

        IUserService userService = ModuleService.getService(IUserService.class);

        //已经绑定过微信用户名
        if (userService.hasBindWxInfo()) {
            // A bound account with stored info is answered at once with code 0 and hasBindBefore
            // true; if getWxUserInfo returns null, the flow goes on to the install check and a
            // fresh authorization.
            WxUserLoginResult weChatUserInfo = userService.getWxUserInfo();
            if (weChatUserInfo != null) {
                //返回具体结果
                notifySuccess(from, weChatUserInfo);
                return;
            }
        }

        // 微信未安装
        if (!AppUtils.isAppInstall(context, SceneStringResolver.resolve(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(SceneStringResolver.resolve(""));

            LogUtils.logw(null, result.getErrMsg());
            notifyResult(from, result);
            return;
        }


        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AdCoreConfig.getParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SceneStringResolver.resolve("");
        req.state = SceneStringResolver.resolve("");
        iwxapi.sendReq(req);

        // Written to a static field of WXEntryActivity after sendReq returns; it is shared by all
        // calls, so a second login started before the first response overwrites it.
        WXEntryActivity.tempFrom = from;
    }

    /**
     * Maps a web-side from value: 1 stays 1 and every other value becomes 2, e.g. toFrom(0) and
     * toFrom(5) both return 2.
     */
    public static int toFrom(int webFrom) {
        if (webFrom == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * A response of type 5 is handled as a payment only while a pay callback is pending; with none
     * pending, it falls through to the login routing at the end.
     */
    @Override
    public void notifyOnResp(int from, BaseResp resp) {

        // 发起支付的回调
        if (resp.getType() == 5 && mIWXPayCallback != null) {
            // Codes not matched below keep 3 and use resp.errStr when it is non-empty; e.g.
            // ERR_USER_CANCEL gives payFail(1, ...), ERR_COMM gives payFail(2, ...), and ERR_OK
            // calls paySuccess.
            int payResult = 3;
            String errMsg = SceneStringResolver.resolve("");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    payResult = 1;
                    errMsg = SceneStringResolver.resolve("");
                    break;
                }
                case BaseResp.ErrCode.ERR_COMM: {
                    payResult = 2;
                    errMsg = SceneStringResolver.resolve("");
                    break;
                }
                case BaseResp.ErrCode.ERR_OK:
                    payResult = 0;
                    break;
                default:
                    if (resp.errStr != null && !"".equals(resp.errStr)) {
                        errMsg = resp.errStr;
                    } else {
                        errMsg = SceneStringResolver.resolve("");
                    }
                    break;
            }
            if (payResult == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(payResult, errMsg);
            }
            // Clearing after one delivery makes the pay callback single-use, so a repeated type 5
            // response goes to the login routing instead.
            mIWXPayCallback = null;
            return;
        }

        //登陆的回调
        mSelector.selectCallback(from).onResp(resp);
    }

    /**
     * A null result is replaced by a failure result with code -1 and a resolved message, so
     * callbacks always receive a non-null object.
     */
    @Override
    public void notifyResult(int from, com.xm.ark.base.beans.wx.WxLoginResult weChatUserInfo) {
        if (weChatUserInfo == null) {
            weChatUserInfo = new WxLoginResult();
            weChatUserInfo.setResultCode(-1);
            weChatUserInfo.setErrMsg(SceneStringResolver.resolve(""));
        }

        // 回调app 登录授权 返回结果
        mSelector.selectCallback(from).onWxLoginAuthorizeResult(weChatUserInfo);
    }

    @Override
    public void pay(Context context, String orderStr, IWXPayCallBack callBack) {
        AppWXPayBean orderInfo = JSON.parseObject(orderStr, AppWXPayBean.class);
        if (!AppUtils.isAppInstall(context, SceneStringResolver.resolve(""))) {
            callBack.payFail(2, SceneStringResolver.resolve(""));
        } else {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, orderInfo.appid, false);
            // The request is sent only when the installed app reports a supported API level of at
            // least this threshold; below it, the caller gets payFail with code 2 and nothing is
            // stored.
            if (iwxapi.getWXAppSupportAPI() >= 570425345) {
                // Stored before sendReq and replacing any earlier pending callback, since only one
                // payment callback is held at a time.
                mIWXPayCallback = callBack;
                PayReq payRequest = new PayReq();
                payRequest.appId = orderInfo.appid;
                payRequest.partnerId = orderInfo.partnerId;
                payRequest.prepayId = orderInfo.prepayId;
                payRequest.packageValue = orderInfo.replacePackage;
                payRequest.nonceStr = orderInfo.nonceStr;
                payRequest.timeStamp = orderInfo.timestamp;
                payRequest.sign = orderInfo.sign;
                boolean isCallStartPay = iwxapi.sendReq(payRequest);
                // If the SDK refuses to send, the caller fails at once with code 3, and the
                // pending callback is cleared so a later response cannot reach it.
                if (!isCallStartPay) {
                    mIWXPayCallback.payFail(3, SceneStringResolver.resolve(""));
                    mIWXPayCallback = null;
                }
            } else {
                callBack.payFail(2, SceneStringResolver.resolve(""));
            }
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback iWxCallback) {
        mWebApplicationCallbackProxy.setIWxCallback(iWxCallback);
    }
}
