/*
 * Gathers device, app and locale attributes, mostly by passing the stored Context to DeviceUtils,
 * and flattens them into a ContentValues map keyed by underscore-prefixed column names. Each
 * getter reads its value fresh, but toContentValues builds the map once and hands back that same
 * instance on later calls until clearCache drops it. Values that can change at runtime, such as
 * language or timezone, are therefore snapshots from the first build. getAppId, getTimestamp and
 * getExtraInfo are not part of the map.
 */
package com.cm.base.infoc.device;

import android.content.ContentValues;
import android.content.Context;

import java.util.TimeZone;

import unnamed.DeviceUtils;
import unnamed.NetworkSettings;

public class DeviceInfo {

    /**
     * Built lazily by toContentValues; null means the next call rebuilds the whole map from the
     * getters.
     */
    private ContentValues cachedValues;
    private Context context;
    private String uid;
    private String channel;
    private String extraInfo;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getTimezone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    public String getLanguage() {
        return DeviceUtils.getLanguage(context);
    }

    public String getBrand() {
        return DeviceUtils.getBrand();
    }

    /**
     * Only drops the cached map, so the next toContentValues call re-reads every attribute.
     */
    public void clearCache() {
        cachedValues = null;
    }

    public String getXaid() {
        return DeviceUtils.getXaid(context);
    }

    public int getAppVersion() {
        return DeviceUtils.getVersionCode(context);
    }

    public String getOsVersion() {
        return DeviceUtils.getOsVersion();
    }

    public String getAppId() {
        return com.cm.base.infoc.base.InfocConfig.getInstance().appId;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getUid() {
        return uid;
    }

    public String getModel() {
        return DeviceUtils.getModel();
    }

    /**
     * The API level is narrowed to short so it is stored under the short overload of
     * ContentValues.put.
     */
    public short getApiLevel() {
        return (short) DeviceUtils.getApiLevel();
    }

    public String getSdkVersion() {
        return NetworkSettings.getSdkVersion();
    }

    public String getCmId() {
        return "";
    }

    public byte getOsType() {
        return 1;
    }

    /**
     * Whole seconds since the epoch, truncated to int; for example, 5_999 ms gives 5.
     */
    public int getTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public short getMcc() {
        return DeviceUtils.getMcc(context);
    }

    public short getMnc() {
        return DeviceUtils.getMnc(context);
    }

    public String getChannel() {
        return channel;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Returns the shared cached instance, so a caller that edits it changes what later calls
     * return. Each put keeps its getter's Java type: short for mcc, mnc and API level, byte for
     * the OS type, and int for the app version.
     */
    public ContentValues toContentValues() {
        if (cachedValues == null) {
            cachedValues = new ContentValues();
            cachedValues.put("_cmid", getCmId());
            cachedValues.put("_xaid", getXaid());

            cachedValues.put("_mcc", getMcc());
            cachedValues.put("_mnc", getMnc());

            cachedValues.put("_version_sdk", getSdkVersion());
            cachedValues.put("_version_app", getAppVersion());

            cachedValues.put("_channel", getChannel());
            cachedValues.put("_language", getLanguage());
            cachedValues.put("_brand", getBrand());
            cachedValues.put("_model", getModel());
            cachedValues.put("_timezone", getTimezone());
            cachedValues.put("_package", getPackageName());
            cachedValues.put("_osver", getOsVersion());
            cachedValues.put("_os", getOsType());
            cachedValues.put("_api_level", getApiLevel());

            cachedValues.put("_uid", getUid());
        }
        return cachedValues;
    }
}
