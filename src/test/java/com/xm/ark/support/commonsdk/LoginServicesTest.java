/*
 * Drives WeChat and Alipay sign-in and the WeChat account bind with neither app installed and no
 * reachable server, and checks that each path reports failure rather than never answering. WeChat
 * authorize results reach the shared wxCallback, which keeps the latest one in wxResult. setUp
 * must initialise MMKV and AdCoreConfig with a WeChat app id before any service call. Asynchronous
 * paths wait by running Robolectric's main looper, either in a local loop or through
 * MainLooper.await, because their answers are delivered there.
 */
package com.xm.ark.support.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.support.commonsdk.aliapi.AliLoginService;
import com.xm.ark.support.commonsdk.wxapi.WXEntryActivity;
import com.xm.ark.support.functions.MainLooper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** WeChat and Alipay sign-in without the apps or a server report failure to their callers. */
@RunWith(RobolectricTestRunner.class)
public class LoginServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written only by onWxLoginAuthorizeResult and null until a result arrives, which the token
     * test's polling loop uses as its stop condition. JUnit creates a new test object per method,
     * so each test starts with an empty reference.
     */
    private final AtomicReference<WxLoginResult> wxResult = new AtomicReference<>();

    @Before
    public void setUp() {
        MMKV.initialize(app);
        // Each test configures the SDK with a WeChat app id and secret, so every WeChat call below
        // runs against a configured app.
        AdCoreConfig.init(app, SceneAdParams.builder().wxAppId("wx-app").wxSecret("wx-secret").build());
    }

    /**
     * Only the authorize-result hook records anything; no test asserts on the login or
     * raw-response hooks.
     */
    private final IWxCallback wxCallback = new IWxCallback() {
        @Override
        public void loginCallback(WxUserLoginResult result) {
        }

        @Override
        public void onResp(BaseResp resp) {
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            wxResult.set(result);
        }
    };

    @Test
    public void weChatLoginWithoutWeChatInstalledReportsFailure() {
        // The result is read right after the call with no looper running, so without the app the
        // service must answer synchronously. A null here means the callback never ran.
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(app, 1, wxCallback);
        assertEquals(-1, wxResult.get().getResultCode());
        assertFalse(wxResult.get().isSuccess());
    }

    @Test
    public void weChatCallsTheEntryUnderTheAppsNameAndItHandsOnACancelledLogin() throws Exception {
        // The manifest must declare an activity alias named after the app's package plus
        // .wxapi.WXEntryActivity, the class name the WeChat SDK calls back. Its targetActivity
        // must be the library's WXEntryActivity. getActivityInfo throws NameNotFoundException if
        // no such entry exists.
        ActivityInfo entry = app.getPackageManager().getActivityInfo(
                new ComponentName(app, app.getPackageName() + ".wxapi.WXEntryActivity"), 0);
        assertEquals(WXEntryActivity.class.getName(), entry.targetActivity);

        // Registers wxCallback as the receiver the entry page hands its result to; it must be in
        // place before the page handles the response read below.
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(wxCallback);
        Activity page = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A cancel is passed on unchanged as the result code, and the page then finishes itself.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        ((WXEntryActivity) page).onResp(resp);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, wxResult.get().getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aGrantedWeChatLoginWhoseTokenRequestFailsReportsFailure() {
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(wxCallback);
        // The page is only created, and onResp is called directly in place of the WeChat app's
        // callback.
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        // the token request's address is a hidden string, so the request fails at once
        page.onResp(resp);
        // The granted path answers asynchronously, so the main looper is advanced in 20 ms steps
        // until the callback sets wxResult or five seconds of wall time pass. If time runs out,
        // the assertion below throws a NullPointerException on the still-null result.
        long end = System.currentTimeMillis() + 5_000;
        while (wxResult.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The failed token request is reported with the same -1 code as the missing-app case.
        assertEquals(-1, wxResult.get().getResultCode());
    }

    @Test
    public void aliLoginIsCreatedByModuleServiceAndFailsWithoutServer() throws Exception {
        // ModuleService must hand out the AliLoginService implementation for this interface.
        IAliLoginService service = ModuleService.getService(IAliLoginService.class);
        assertTrue(service instanceof AliLoginService);
        AtomicReference<String> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // setup() takes the activity through create, start and resume, so the service is given a
        // live Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks release the latch, so the wait ends on either outcome. Only the failure
        // message is recorded, and a success leaves it null so the final assertion fails.
        service.callAliLoginAuthorize(activity, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult result) {
                done.countDown();
            }

            @Override
            public void onLoginFailure(String message) {
                failure.set(message);
                done.countDown();
            }
        });
        // MainLooper.await runs the main looper while waiting, because the failure is delivered
        // there. It returns false if neither callback ran in time.
        assertTrue(MainLooper.await(done));
        // The expected message is the empty string, not null.
        assertEquals("", failure.get());
    }

    @Test
    public void weChatBindReportsFailureWithoutUserOrServer() throws Exception {
        // The bind manager is built directly on the application rather than fetched from
        // ModuleService.
        WxBindManager manager = new WxBindManager(app);
        AtomicReference<WxBindResult> result = new AtomicReference<>();
        // A null user fails synchronously with code -1, so the result is read without waiting.
        manager.bindWeChatInfoToAccount(null, result::set);
        assertEquals(-1, result.get().getCode());

        CountDownLatch done = new CountDownLatch(1);
        WxUserInfo user = new WxUserInfo();
        user.setOpenId("open-id");
        // With an open id set, the bind reaches the network step and answers later on the main
        // looper, so this call is waited for with a latch.
        manager.bindWeChatInfoToAccount(user, bound -> {
            result.set(bound);
            done.countDown();
        });
        assertTrue(MainLooper.await(done));
        assertFalse(result.get().isSuccess());
        assertEquals(-1, result.get().getCode());
        // After the failed bind, the manager must still report that no WeChat account is bound.
        assertFalse(manager.isWxBind());
    }
}
