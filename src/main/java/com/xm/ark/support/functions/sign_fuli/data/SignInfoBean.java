package com.xm.ark.support.functions.sign_fuli.data;

import lombok.Data;

/**
 * 签到信息
 */
@Data
public class SignInfoBean {
}
