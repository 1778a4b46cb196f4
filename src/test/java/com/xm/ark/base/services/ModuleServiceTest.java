package com.xm.ark.base.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** ModuleService.init creates one service per interface; where no module is present it falls back to its EmptyService. */
@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void initHandsOutAServiceForEveryInterface() {
        ModuleService.init(RuntimeEnvironment.getApplication());
        Class<?>[] services = {IModuleSceneAdService.class, ISdkConfigService.class, IUserService.class,
                ISupportService.class, ITuiaAdService.class, IWeChatService.class, IAliLoginService.class,
                IJPushService.class, IInnerBuyService.class};
        for (Class<?> service : services) {
            Object instance = ModuleService.getService((Class) service);
            assertNotNull(service.getName(), instance);
            assertTrue(service.isInstance(instance));
        }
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
        assertNotNull(failure.get());
    }
}
