/*
 * Wraps the WeChat Open SDK for two actions: launching a mini program directly, or sharing a
 * mini-program card into a chat. Both create an IWXAPI with the app id from AdCoreConfig and do
 * nothing when userName is empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.ImageLoadCallback;

public class WechatUtils {

    public static void launchMiniProgram(Context context, final String userName, String path, boolean isRelease) {

        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // A new API object is created on each call rather than cached.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreConfig.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            // An empty path leaves the request's path unset, so only the user name is sent.
            req.path = path;
        }
        // 0：正式版，2：体验版
        req.miniprogramType = isRelease ? 0 : 2;
        // The request is sent directly, without first checking whether WeChat is installed.
        api.sendReq(req);
    }


    public static void shareMiniProgram(Context context,
                                        final String userName,
                                        final String path,
                                        String imageUrl,
                                        final String title,
                                        boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // The thumbnail must load before anything is sent. Only onLoadingComplete is overridden
        // here, so sharing happens only through a successful load callback.
        ImageLoader.getInstance().loadImage(imageUrl,
                ImageOptionUtils.getDefaultOption(),
                new ImageLoadCallback() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Building and sending the message are moved off the image loader's
                        // callback thread onto a global worker thread.
                        ThreadUtils.runInGlobalWorkThread(() -> {
                            IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreConfig.getWxAppId());
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = SceneStringResolver.decode("");
                            // 0：正式版，2：体验版
                            miniProgramObj.miniprogramType = isRelease ? 0 : 2;
                            miniProgramObj.userName = userName;
                            miniProgramObj.path = path;
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = title;
                            // The loaded bitmap is passed as the card's thumbnail unchanged.
                            msg.setThumbImage(loadedImage);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "";
                            req.message = msg;
                            // WXSceneSession targets a chat conversation rather than the Moments
                            // timeline or favorites.
                            req.scene = SendMessageToWX.Req.WXSceneSession;

                            api.sendReq(req);
                        });
                    }

                });
    }
}
