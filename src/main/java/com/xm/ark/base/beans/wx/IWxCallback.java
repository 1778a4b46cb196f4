/*
 * Receives WeChat results: a user login result, an authorization result, and the raw SDK BaseResp.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWxCallback {

    void loginCallback(WxUserLoginResult result);

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void onResp(BaseResp baseResp);
}
