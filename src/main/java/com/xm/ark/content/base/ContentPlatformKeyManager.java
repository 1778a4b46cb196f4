/*
 * Resolves per-platform app credentials, preferring keys sent by the server and falling back to
 * defaults the caller passes in. The singleton's constructor loads the last saved map from
 * SharedPreferences as JSON. update replaces the in-memory map and saves it for the next start.
 * Lookups key the map by platform concatenated with platformType, and each getter returns the
 * default when there is no entry or the chosen field is empty.
 */
package com.xm.ark.content.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.content.base.model.ContentPlatformKey;
import com.xm.ark.content.base.model.IContentConstants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 平台 AppKey 管理: 服务端下发的平台 key 优先, 未下发时使用接入方配置的值; 下发的 key 保存下来供下次启动使用
 */
public final class ContentPlatformKeyManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ContentPlatformKeyManager instance;

    private final Map<String, ContentPlatformKey> keys = new ConcurrentHashMap<>();

    /**
     * Runs once per process on the first getInstance call. If no context is set by then, saved
     * keys are never loaded, and only later update calls fill the map. Unparsable JSON is logged
     * and leaves the map empty.
     */
    private ContentPlatformKeyManager() {
        SharedPreferences sp = getPreferences();
        String text = sp == null ? null : sp.getString(IContentConstants.Sp.KEY_PLATFORM_KEY, null);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            Map<String, ContentPlatformKey> saved = JSON.parseObject(text, new TypeReference<Map<String, ContentPlatformKey>>() {
            });
            if (saved != null) {
                keys.putAll(saved);
            }
        } catch (Exception e) {
            ContentLog.developE(e);
        }
    }

    public static ContentPlatformKeyManager getInstance() {
        if (instance == null) {
            synchronized (ContentPlatformKeyManager.class) {
                if (instance == null) {
                    instance = new ContentPlatformKeyManager();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences getPreferences() {
        Context context = AdCoreConfig.getContext();
        return context == null ? null : context.getSharedPreferences(IContentConstants.Sp.NAME_COMMON, Context.MODE_PRIVATE);
    }

    /**
     * Replaces every key rather than merging. A reader that runs between clear and putAll gets the
     * defaults. Saving is skipped when there is no context, and apply writes in the background.
     */
    public void update(Map<String, ContentPlatformKey> items) {
        keys.clear();
        keys.putAll(items);
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            sp.edit().putString(IContentConstants.Sp.KEY_PLATFORM_KEY, JSON.toJSONString(items)).apply();
        }
    }

    /**
     * Example: platform "A" with type "B" looks up "AB", so the map given to update must use keys
     * built the same way.
     */
    private ContentPlatformKey get(String platform, String platformType) {
        return keys.get(platform + platformType);
    }

    /**
     * Null and empty both count as absent, so a server entry whose appId is "" yields
     * defaultValue.
     */
    private static String pick(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public String getAppId(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = get(platform, platformType);
        return key == null ? defaultValue : pick(key.appId, defaultValue);
    }

    public String getAppKey(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = get(platform, platformType);
        return key == null ? defaultValue : pick(key.appKey, defaultValue);
    }

    public String getAppPartner(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = get(platform, platformType);
        return key == null ? defaultValue : pick(key.appPartner, defaultValue);
    }

    public String getAppSecureKey(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = get(platform, platformType);
        return key == null ? defaultValue : pick(key.appSecureKey, defaultValue);
    }
}
