/*
 * ModuleService.init runs with the test application before each test. The first test asks
 * getService for each of nine service interfaces and checks that every answer implements it. It
 * also checks that the ad and config interfaces get SceneAdModuleService and SdkConfigService,
 * while IUserService falls back to its EmptyService, whose getUserInfoFromNet reports failure. The
 * second test checks that IWeChatService is served by WeChatService and that its pay reports error
 * code 2 in the Robolectric environment.
 */
package com.xm.ark.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.config.SdkConfigService;
import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** ModuleService.init creates one service per interface: the SDK's own ones, else the fallback EmptyService. */
@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void initHandsOutAServiceForEveryInterface() {
        ModuleService.init(RuntimeEnvironment.getApplication());
        Class<?>[] services = {IModuleSceneAdService.class, ISdkConfigService.class, IUserService.class,
                ISupportService.class, ITuiaAdService.class, IWeChatService.class, IAliLoginService.class,
                IJPushService.class, IInnerBuyService.class};
        for (Class<?> service : services) {
            // The raw Class cast lets the loop pass each wildcard-typed interface to the generic
            // getService.
            Object instance = ModuleService.getService((Class) service);
            assertNotNull(service.getName(), instance);
            assertTrue(service.isInstance(instance));
        }
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdModuleService);
        assertTrue(ModuleService.getService(ISdkConfigService.class) instanceof SdkConfigService);
        assertTrue(ModuleService.getService(IUserService.class) instanceof IUserService.EmptyService);
        // After init the ad service hands back a non-null application.
        assertNotNull(ModuleService.getService(IModuleSceneAdService.class).getApplication());

        AtomicReference<String> failure = new AtomicReference<>();
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
            }

            @Override
            public void onFail(String msg) {
                failure.set(msg);
            }
        });
        // Checked right after the call returns, so the empty service must call onFail
        // synchronously, before getUserInfoFromNet returns.
        assertNotNull(failure.get());
    }

    @Test
    public void weChatServicePaysNothingWithoutWeChatInstalled() {
        ModuleService.init(RuntimeEnvironment.getApplication());
        IWeChatService weChat = ModuleService.getService(IWeChatService.class);
        assertTrue(weChat instanceof WeChatService);
        // A one-element array lets the anonymous callback write the code; it stays 0 if payFail is
        // never called.
        int[] failedWith = {0};
        weChat.pay(RuntimeEnvironment.getApplication(), "{}", new IWXPayCallBack() {
            @Override
            public void paySuccess() {
            }

            @Override
            public void payFail(int errorCode, String msg) {
                failedWith[0] = errorCode;
            }
        });
        assertEquals(2, failedWith[0]);
    }
}
