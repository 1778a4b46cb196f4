/*
 * Static helpers that open in-app pages by building an address from a server host and text
 * segments returned by SceneStringResolver.resolve, then passing it to AdLauncher.launch. Several
 * methods first get IModuleSceneAdService from ModuleService and put its product id and current
 * channel into the address. The agreement and privacy methods use a URL configured on that service
 * when it is non-empty and otherwise build a default one. The promote methods pass the call to the
 * PromoteManager instance for the context. The class holds no state, so the methods can be called
 * in any order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 功能的跳转地址集合类
 */
public class FunctionEntrance  {

    /**
     * 设置页面
     * @param context
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean){
        // The settings, personal data, withdraw, feedback, call pay, agreement, policy, permission
        // and SDK pages take their host from getHost2; the store and game pages use getBaseHost
        // instead.
        String host = NetSeverUtils.getHost2();
        String url = host + SceneStringResolver.resolve("");
        // The built address sits between two more resolved segments, and AdLauncher.launch
        // receives that whole string, not the bare URL.
        AdLauncher.launch(context, SceneStringResolver.resolve("") + url + SceneStringResolver.resolve("")) ;
    }
    /**
     * 个人数据页面
     * @param context
     */
    public static void launchUserDataList(Context context){
        // The service supplies the product id and channel, so this page's address changes with the
        // product and channel it runs under.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String channel = service.getCurChannel();
        String host = NetSeverUtils.getHost2();
        // The order is host, segment, product id, segment, channel; a change in this order changes
        // the address the server receives.
        String url = host + SceneStringResolver.resolve("") + prdId + SceneStringResolver.resolve("") + channel;
        AdLauncher.launch(context,SceneStringResolver.resolve("") + url + SceneStringResolver.resolve("")) ;

    }
    /**
     * 提现页面
     * @param context
     */
    public static void launchWithDrawActivity(Context context){
        String host = NetSeverUtils.getHost2();
        // The host goes straight between the wrapping segments, with no product id or channel
        // added.
        AdLauncher.launch(context,SceneStringResolver.resolve("") + host + SceneStringResolver.resolve("")) ;
    }

    /**
     * 商城页面
     * @param context
     */
    public static void launchMagicStore(Context context){
        // getBaseHost is used here, so this page can be on a different server from the getHost2
        // pages.
        AdLauncher.launch(context,SceneStringResolver.resolve("") + NetSeverUtils.getBaseHost() + SceneStringResolver.resolve("")) ;
    }
    /**
     * 反馈页面
     * @param context
     */
    public static void launchUserFeedBackActivity(Context context){
        AdLauncher.launch(context,SceneStringResolver.resolve("") + NetSeverUtils.getHost2() + SceneStringResolver.resolve("")) ;
    }

    /**
     * 话费充值页面
     * @param context
     */
    public static void launchCallPayPage(Context context){
        AdLauncher.launch(context,SceneStringResolver.resolve("") + NetSeverUtils.getHost2() + SceneStringResolver.resolve("")) ;
    }

    /**
     * 宝藏页面
     * @param context
     */
    public static void launchTreasureActivity(Context context){
        AdLauncher.launch(context,SceneStringResolver.resolve("") + NetSeverUtils.getBaseHost() + SceneStringResolver.resolve("")) ;
    }

    /**
     * 水果机
     * @param context
     */
    public static void launchFruitMachine(Context context){
        AdLauncher.launch(context,SceneStringResolver.resolve("") + NetSeverUtils.getBaseHost() + SceneStringResolver.resolve("")) ;
    }
    /**
     * 刮刮乐
     * @param context
     */
    public static void launchScratchCard(Context context){
        AdLauncher.launch(context,SceneStringResolver.resolve("") + NetSeverUtils.getBaseHost() + SceneStringResolver.resolve("")) ;
    }

    /**
     * 用户协议页面，未配置地址时使用默认地址
     * @param context
     */
    public static void launchAgreementPage(Context context){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String channel = service.getCurChannel();
        // A configured agreement URL, when present, replaces the address built from host, product
        // id and channel.
        String agreementPageUrl = service.getAgreementPageUrl();
        String host = NetSeverUtils.getHost2();
        String url = host + SceneStringResolver.resolve("") + prdId + SceneStringResolver.resolve("") + channel;
        // TextUtils.isEmpty is true for both null and "", so an unset URL and a blank one both
        // fall back to the built default; for example, a null getAgreementPageUrl leads to
        // launching host + segment + prdId + segment + channel.
        if (TextUtils.isEmpty(agreementPageUrl)) {
            agreementPageUrl = url;
        }
        // Whichever address was chosen is wrapped in the same way as the built addresses in the
        // other methods.
        AdLauncher.launch(context,SceneStringResolver.resolve("") + agreementPageUrl + SceneStringResolver.resolve(""));
    }


    /**
     * 隐私政策页面，未配置地址时使用默认地址
     * @param context
     */
    public static void launchPolicyPage(Context context){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String channel = service.getCurChannel();
        String privacyUrl = service.getPolicyPageUrl();
        String host = NetSeverUtils.getHost2();
        String url = host + SceneStringResolver.resolve("") + prdId + SceneStringResolver.resolve("") + channel;
        // This uses the same fallback as the agreement page: a null or empty policy URL is
        // replaced by the address built from host, product id and channel.
        if (TextUtils.isEmpty(privacyUrl)) {
            privacyUrl = url;
        }
        AdLauncher.launch(context,SceneStringResolver.resolve("") + privacyUrl + SceneStringResolver.resolve(""));
    }

    /**
     * 应用权限页面
     * @param context
     */
    public static void appPermissionsPage(Context context){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String channel = service.getCurChannel();
        String host = NetSeverUtils.getHost2();
        // The address is built from host, product id and channel, with no configured override.
        String url = host + SceneStringResolver.resolve("") + prdId + SceneStringResolver.resolve("") + channel;
        AdLauncher.launch(context,SceneStringResolver.resolve("") + url + SceneStringResolver.resolve(""));
    }

    /**
     * 接入第三方 SDK 页面
     * @param context
     */
    public static void relyThirdSDKPage(Context context){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String channel = service.getCurChannel();
        String host = NetSeverUtils.getHost2();
        // This follows the same host, product id and channel pattern as the permission page.
        String url = host + SceneStringResolver.resolve("") + prdId + SceneStringResolver.resolve("") + channel;
        AdLauncher.launch(context,SceneStringResolver.resolve("") + url + SceneStringResolver.resolve(""));
    }

    public static void launchPromoteLinkPage(Context context, int linkType){
        // linkType goes to PromoteManager.jumpLink unchanged; that manager decides the
        // destination.
        PromoteManager.getInstance(context).jumpLink(linkType);
    }

    public static void getPromoteLink(Context context, int linkType, IPromoteCallback promoteCallback){
        // The link is not returned here; PromoteManager.getLink delivers it through
        // promoteCallback.
        PromoteManager.getInstance(context).getLink(linkType, promoteCallback);
    }

    /**
     * 转盘
     * @param context
     */
    public static void launchWheelActivity(Context context) {
    }

    /**
     * 趣味竞猜
     * @param context
     */
    public static void launchNewIdiomActivity(Context context) {
        // This uses the same getBaseHost pattern as the store and game pages.
        AdLauncher.launch(context,SceneStringResolver.resolve("") + NetSeverUtils.getBaseHost() + SceneStringResolver.resolve("")) ;
    }
}
