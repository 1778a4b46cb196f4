/*
 * Type annotation holding an ad source name and an ad type. CLASS retention keeps it in class
 * files but not for runtime reflection.
 */
package com.xm.ark.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注广告平台某一广告类型的加载类，编译时生成该平台按类型创建加载类的源文件
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AutoAdLoader {

    String adSource();

    int adType();
}
