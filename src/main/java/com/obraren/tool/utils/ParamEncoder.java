/*
 * Percent-encodes a request parameter with URLEncoder in the caller's charset, through one shared
 * instance.
 */
package com.obraren.tool.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 请求地址参数编码
 */
public class ParamEncoder {

    private static final ParamEncoder INSTANCE = new ParamEncoder();

    public static ParamEncoder getInstance() {
        return INSTANCE;
    }

    public String encode(String value, String charset) throws UnsupportedEncodingException {
        // Spaces become '+', and an unknown charset name throws UnsupportedEncodingException.
        return URLEncoder.encode(value, charset);
    }
}
