/*
 * Lombok-generated data holder for a WeChat user's ids, nickname and icon link.
 */
package com.xm.ark.base.wx;

import lombok.Data;

/**
 * 微信用户信息
 */
@Data
public class WxUserInfo {

    private String openId;
    private String unionId;
    private String nickName;
    private String iconUrl;
}
