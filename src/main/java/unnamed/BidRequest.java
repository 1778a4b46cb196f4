/*
 * Models an ad bid request as plain public-field objects that fastjson maps to and from JSON. Each
 * @JSONField name sets the JSON key, so Java field names can change while the keys stay as given.
 * A BidRequest holds one App, one User, one Device and a list of Impression objects, and each
 * Impression may carry a Banner size. Callers fill the fields directly, since there is no logic or
 * validation. Device.os is the only field given a starting value, set on construction by a
 * StringDecryptor.decrypt call.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecryptor;

import java.util.List;

/**
 * When fastjson parses a request, any key that is absent leaves its field at null, or at 0 for
 * ints such as auctionType.
 */
public class BidRequest {
    /**
     * 应用数据
     */
    @JSONField(name = "app")
    public App app;
    /**
     * 用户数据
     */
    @JSONField(name = "user")
    public User user;
    /**
     * 设备数据
     */
    @JSONField(name = "device")
    public Device device;
    /**
     * Request-level id, which is separate from each Impression's impId even though both use the
     * key id in their own objects.
     */
    @JSONField(name = "id")
    public String id;
    /**
     * 竞价类型
     */
    @JSONField(name = "at")
    public int auctionType;
    /**
     * 展现内容的广告位数据
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    /**
     * 用户标志
     */
    public static class User {
        /**
         * Buyer-side user id, sent under the key buyeruid.
         */
        @JSONField(name = "buyeruid")
        public String buyerUid;
    }

    /**
     * 设备信息
     */
    public static class Device {
        public int connectionType;
        /**
         * 设备的IPv6地址
         */
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * Screen height, stored under h and paired with width under w.
         */
        @JSONField(name = "h")
        public int height;
        /**
         * 系统版本
         */
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;
        /**
         * 标识
         */
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * The hashed id fields are plain Strings and this class does no hashing, so any hashing
         * happens before the value is set.
         */
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        /**
         * 智能手机厂商
         */
        @JSONField(name = "make")
        @Nullable
        public String make;
        @JSONField(name = "didmd5")
        public String didMd5;
        @JSONField(name = "w")
        public int width;
        /**
         * 设备的user agent
         */
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "Dpidsha1")
        public String dpidSha1;
        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        public int deviceType;
        /**
         * 运营商
         */
        @JSONField(name = "mccmnc")
        @Nullable
        public String mccmnc;
        /**
         * 语言
         */
        @JSONField(name = "language")
        @Nullable
        public String language;
        @JSONField(name = "didsha1")
        public String didSha1;
        /**
         * 智能手机型号
         */
        @JSONField(name = "model")
        @Nullable
        public String model;
        /**
         * 设备的IP
         */
        @JSONField(name = "ip")
        public String ip;
        /**
         * os 类型
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecryptor.decrypt("");
    }

    /**
     * 应用信息
     */
    public static class App {
        /**
         * 扩展信息
         */
        @JSONField(name = "ext")
        @Nullable
        public AppExt ext;
        /**
         * 应用id
         */
        @JSONField(name = "id")
        public String appId;
        /**
         * 应用版本
         */
        @JSONField(name = "ver")
        public String version;

        public static class AppExt {
            public int value;
        }
    }

    /**
     * 广告位数据
     */
    public static class Impression {
        /**
         * 广告位id
         */
        @JSONField(name = "placement_id")
        public String placementId;
        /**
         * Tag id, sent as tagid alongside placement_id; the two are separate fields, and neither
         * is derived from the other.
         */
        @JSONField(name = "tagid")
        public String tagId;
        /**
         * 底价的货币单位
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
        /**
         * displaymanager 版本
         */
        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;
        /**
         * 针对这条impression的id
         */
        @JSONField(name = "id")
        public String impId;
        /**
         * 指定展示的底价
         */
        @JSONField(name = "bidfloor")
        public String bidFloor;
        /**
         * 广告位大小
         */
        @JSONField(name = "banner")
        public Banner banner;
        /**
         * Display manager name, paired with displayManagerVersion under the keys displaymanager
         * and displaymanagerver.
         */
        @JSONField(name = "displaymanager")
        public String displayManager;

        /**
         * 横幅广告位尺寸
         */
        public static class Banner {
            /**广告宽度*/
            @JSONField(name = "w")
            public int width;
            /**广告高度*/
            @JSONField(name = "h")
            public int height;
        }
    }
}
