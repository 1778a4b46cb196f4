/*
 * Xiaoman entrance that reports show and click statistics; FunctionXiaomanEntrance is the
 * fallback.
 */
package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满入口: 入口展示与点击的统计
 */
public abstract class XiaomanEntrance {

    public abstract void statShow();

    public abstract void statClick();

    /**
     * 平台不支持时的入口
     */
    public static class FunctionXiaomanEntrance extends XiaomanEntrance {

        /**
         * Both stat methods are empty, so the fallback records no statistics.
         */
        @Override
        public void statShow() {
        }

        @Override
        public void statClick() {
        }
    }
}
