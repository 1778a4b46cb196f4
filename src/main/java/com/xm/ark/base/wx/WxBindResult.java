/*
 * Lombok-generated data holder for a WeChat bind outcome: flag, code, message and payload.
 */
package com.xm.ark.base.wx;

import lombok.Data;

/**
 * 微信绑定结果
 */
@Data
public class WxBindResult {

    private boolean success;
    private int code;
    private String msg;
    private Object data;
}
