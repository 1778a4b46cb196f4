/*
 * Plain server key record whose public fields fastjson fills from saved or received JSON.
 */
package com.xm.ark.content.base.model;

/**
 * 服务端下发的内容平台 key
 */
public class ContentPlatformKey {
    public String platform;
    public String platformType;
    public String appId;
    public String appKey;
    public String appPartner;
    public String appWebKey;
    public String appSecureKey;
}
