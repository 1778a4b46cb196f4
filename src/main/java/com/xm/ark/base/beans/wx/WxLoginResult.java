/*
 * Result of a WeChat authorization: result code and message, account ids, tokens, scope, expiry,
 * whether the account was bound before, and nested profile info.
 */
package com.xm.ark.base.beans.wx;

import lombok.Data;

/**
 * 微信授权登录结果
 */
@Data
public class WxLoginResult {

    private int resultCode;
    private String errMsg;
    private String openId;
    private String unionId;
    private String accessToken;
    private String refreshToken;
    private String scope;
    private int expireIn;
    private boolean hasBindBefore;
    private UserInfo userInfo;

    /**
     * Success means resultCode is exactly 0. An unset resultCode also defaults to 0.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    @Data
    public static class UserInfo {
        private String nickName;
        private int sex;
        private String iconUrl;
        private String city;
        private String country;
        private String province;
        private String language;
    }
}
