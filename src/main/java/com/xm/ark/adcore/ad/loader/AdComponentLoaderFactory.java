/*
 * Builds ad loaders and ad sources by reflection from a source type string. createLoader takes the
 * type from the AdSource, using an empty string when the source is null, and derives a generator
 * class name from it. It then creates an instance through the class's no-arg constructor and, if
 * that instance implements IAdComponentLoaderGenerator, hands loader creation to it; otherwise it
 * returns null. tryCreateAdSource derives a second class name in the same per-type package and
 * creates it as an AdSource. Each name joins the lower-cased type, used for the package, and the
 * type as given, used for the class, with fragments resolved by SceneStringResolver.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 功能描述：
 * 广告组件Loader实体工厂
 */
public class AdComponentLoaderFactory {

    /**
     * 创建SDK广告组件Loader实体
     */
    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                                 IAdListener listener, AdWorkerParams adWorkerParams, String sourceType) {

        // A null adSource is allowed. The empty type still yields a class name, and if no class by
        // that name can be loaded, the method returns null.
        String adSourceType = adSource == null ? "" : adSource.getSourceType();
        String adSDK = getTargetTypeNameBySourceType(adSourceType);

        // The sourceType parameter only labels the log tag and is passed through to the generator.
        // It plays no part in choosing the generator class.
        String logTag = SceneStringResolver.parse("") + sourceType + SceneStringResolver.parse("");

        LogUtils.logi(logTag, SceneStringResolver.parse("") + adSDK);

        // 反射获取广告组件Loader生成器
        IAdComponentLoaderGenerator iAdComponentLoaderGenerator =
                reflectGenerateInterface(adSDK);
        if (iAdComponentLoaderGenerator != null) {
            LogUtils.logi(logTag, SceneStringResolver.parse("")
                    + adSDK + SceneStringResolver.parse("") + iAdComponentLoaderGenerator.getClass().getSimpleName());

            return iAdComponentLoaderGenerator.createLoader(context,
                    adSource,
                    positionConfig,
                    listener,
                    adWorkerParams,
                    sourceType);
        }
        return null;
    }

    /**
     * 功能描述：通过sourceType反射获取AdSource对象
     */
    public static AdSource tryCreateAdSource(String sourceType) {

        String fullName = getTargetAdSourceFullName(sourceType);
        return reflectAdSource(fullName);
    }

    /**
     * 获取公共适配器包名称
     */
    private static String getCommonComponentPackage(String sourceType) {
        // sourceType must be non-null because toLowerCase is called on it. Only the package part
        // is lower-cased; the callers keep the original case for the class part.
        return SceneStringResolver.parse("") + sourceType.toLowerCase() + SceneStringResolver.parse(
                "");
    }

    /**
     * 获取包名拼接AdSource类名
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        return getCommonComponentPackage(sourceType)
                + SceneStringResolver.parse("") + sourceType + SceneStringResolver.parse("");
    }

    /**
     * 通过sourceType获取Loader生成器的完整类名
     */
    private static String getTargetTypeNameBySourceType(String sourceType) {
        return getCommonComponentPackage(sourceType)
                + SceneStringResolver.parse("") + sourceType + SceneStringResolver.parse("");
    }

    /**
     * 功能描述：通过类名反射获取AdSource对象
     */
    private static AdSource reflectAdSource(String className) {

        LogUtils.logi(SceneStringResolver.parse(""),
                SceneStringResolver.parse("") + className);

        try {
            // Any exception while loading or creating the class, including a missing class, no
            // usable no-arg constructor or a failed cast to AdSource, is caught and leads to null.
            Class<?> aClass = Class.forName(className);
            return (AdSource) aClass.newInstance();
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 通过类名反射获取某个广告组件类加载的实体
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String className) {
        try {
            Class<?> stepSDKClass = Class.forName(className);
            Object object = stepSDKClass.newInstance();
            // An object whose class does not implement the generator interface is dropped, and
            // null is returned.
            if (object instanceof IAdComponentLoaderGenerator) {
                return (IAdComponentLoaderGenerator) object;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
