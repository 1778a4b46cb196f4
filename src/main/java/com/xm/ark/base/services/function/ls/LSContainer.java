package com.xm.ark.base.services.function.ls;

/**
 * 锁屏页容器
 */
public interface LSContainer {
}
