package com.xm.ark.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注启动处理类，编译时生成依次创建它们的源文件
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface SceneSdkDoLaunch {
}
