/*
 * Common fields of a server response: a result code and a success flag.
 */
package com.xm.ark.base.net;

import lombok.Data;

/**
 * 接口返回数据的基类
 */
@Data
public class BaseModel {

    private int code;
    private boolean success;
}
