/*
 * Builds a read-only debug page of device, account, channel, SDK and environment facts. Each row
 * is a DebugModelItem made by DebugModelItemCopyFac from an ISettingCopy that supplies a value and
 * a title. Plain rows go through createItem, which fixes both strings when the page is built. The
 * network, natural-channel, ad-channel and winning-creative rows use their own anonymous
 * ISettingCopy, so their values are computed inside defaultValue. createDebugModel gathers every
 * row and appends them in a fixed order that differs from the order they are created in, so the
 * area code, built first, is shown sixth.
 */
package com.xm.ark.debug;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.ShumeiDeviceIdProvider;

/**
 * 描述:信息展示
 */
class InformationDisplay {

    /**
     * Wraps two strings already computed by the caller into a copy row. Both are captured as final
     * parameters, so the row always returns what the sources gave when createDebugModel ran, not
     * any later value.
     */
    private static DebugModelItem createItem(final String defaultValue, final String showTitle) {
        return new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String defaultValue() {
                        return defaultValue;
                    }

                    @Override
                    public String showTitle() {
                        return showTitle;
                    }

                });
    }

    static DebugModel createDebugModel(Activity activity) {

        //地区码
        DebugModelItem cityCode = createItem(AdCoreConfig.getAreaCode(), SceneStringResolver.resolve(""));

        String personIdentify;
        // One of two resolved titles is picked by whether getAndroidId and getDeviceAndroidId
        // return equal strings. The first result is dereferenced by equals, so it must not be
        // null.
        if (Machine.getAndroidId(AdCoreConfig.getApplication()).equals(Machine.getDeviceAndroidId(AdCoreConfig.getApplication())))
            personIdentify = SceneStringResolver.resolve("");
        else personIdentify = SceneStringResolver.resolve("");

        //设备ID
        DebugModelItem deviceId = createItem(Machine.getAndroidId(AdCoreConfig.getApplication()), personIdentify);

        //网络地址
        DebugModelItem ip = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // The user service is looked up and the Wx login result read each time
                        // defaultValue runs. With no result a resolved placeholder is returned.
                        // Otherwise the IP and city are joined with a newline so they show as two
                        // lines.
                        WxUserLoginResult user = ModuleService.getService(IUserService.class).getWxUserInfo();
                        if (user == null) {
                            return SceneStringResolver.resolve("");
                        }
                        return user.getCurrentIp() + "\n" + user.getCurrentCity();
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        //联盟OAID
        DebugModelItem oaid = createItem(AdCoreConfig.getParams().getOaid(), SceneStringResolver.resolve(""));

        //优量汇CDID
        DebugModelItem cdid = createItem(AdCoreConfig.getParams().getCdid(), SceneStringResolver.resolve(""));

        //数美设备ID、disp_id
        DebugModelItem disp = createItem(ShumeiDeviceIdProvider.getInstance().getDeviceId(), SceneStringResolver.resolve(""));

        //应用渠道
        DebugModelItem channel = createItem(AdCoreConfig.getChannel(activity), SceneStringResolver.resolve(""));

        // Fetched once here and captured by the three rows below. Each of those rows checks it for
        // null and falls back to a resolved placeholder, so the page still builds when the manager
        // has no bean.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();
        //是否自然量渠道
        DebugModelItem isNatural = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // String.valueOf turns the boolean flag into the text "true" or "false".
                        return deviceActivateBean == null ? SceneStringResolver.resolve("") :
                                String.valueOf(deviceActivateBean.isNatureChannel);
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        //广告渠道
        DebugModelItem adChannel = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null ? SceneStringResolver.resolve("") :
                                deviceActivateBean.activityChannel;
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });

        //中奖创意id
        DebugModelItem winningIdea = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return deviceActivateBean == null ? SceneStringResolver.resolve("") :
                                deviceActivateBean.winningIdea;
                    }

                    @Override
                    public String showTitle() {
                        return SceneStringResolver.resolve("");
                    }
                });


        //当前 SDK 版本
        DebugModelItem sdkVersionCode = createItem(String.valueOf(AdCoreConfig.getSdkVersionCode()),
                SceneStringResolver.resolve(""));

        //当前 SDK 版本
        DebugModelItem sdkVersionName = createItem(AdCoreConfig.toVersionName(AdCoreConfig.getSdkVersion()),
                SceneStringResolver.resolve(""));

        //是否设置 VPN
        DebugModelItem vpn = createItem(NetUtil.isVPN() ? SceneStringResolver.resolve("") :
                        SceneStringResolver.resolve(""),
                SceneStringResolver.resolve(""));


        //是否打开开发者模式
        DebugModelItem isOpenDeveloper = createItem(Machine.isOpenDevelopmentSettings(AdCoreConfig.getApplication()) ?
                        SceneStringResolver.resolve("") :
                        SceneStringResolver.resolve(""),
                SceneStringResolver.resolve(""));

        //是否打开USB调试
        DebugModelItem isOpenUsb = createItem(Machine.isOpenUsbDebug(AdCoreConfig.getApplication()) ?
                        SceneStringResolver.resolve("") :
                        SceneStringResolver.resolve(""),
                SceneStringResolver.resolve(""));

        //当前经纬度
        double[] locations = Machine.getLocation(AdCoreConfig.getApplication());
        // getLocation may return null, which gives a resolved placeholder. Otherwise the first two
        // entries are joined with a resolved separator, so {30.5, 114.3} becomes "30.5", then the
        // separator, then "114.3", using Java's default double-to-text form.
        String location;
        if (locations != null) {
            location = locations[0] + SceneStringResolver.resolve("") + locations[1];
        } else {
            location = SceneStringResolver.resolve("");
        }

        DebugModelItem locationItem = createItem(location, SceneStringResolver.resolve(""));

        // The order of appendItem calls sets the row order on the page: device ID first, location
        // last.
        return DebugModel.newDebugModel(activity, SceneStringResolver.resolve(""))
                .appendItem(deviceId)
                .appendItem(ip)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(disp)
                .appendItem(cityCode)
                .appendItem(channel)
                .appendItem(isNatural)
                .appendItem(adChannel)
                .appendItem(winningIdea)
                .appendItem(sdkVersionCode)
                .appendItem(sdkVersionName)
                .appendItem(vpn)
                .appendItem(isOpenDeveloper)
                .appendItem(isOpenUsb)
                .appendItem(locationItem);
    }
}
