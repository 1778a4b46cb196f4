/*
 * Receives whether fetching a promotion link succeeded, along with the link.
 */
package com.xm.ark.support.functions.promote;

/**
 * 推广链接获取结果
 */
public interface IPromoteCallback {

    void getLinkResult(boolean success, String link);
}
