/*
 * Turns a WeChat login result into a JSON string for a web completion handler. A failure is
 * reported at once as a WxBindResult with code -1 and the given message. A success is passed to
 * WxBindManager to bind the account, and the result it returns is serialized and sent back.
 */
package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.web.CompletionHandlerWrapper;
import com.obraren.step_obraren.SceneStringResolver;

public class DefaultWxLoginListener implements IWxLoginResultCallback {

    private final CompletionHandlerWrapper mCompletionHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler) {
        mCompletionHandler = completionHandler;
    }

    @Override
    public void onLoginFail(String msg) {
        // The null tag makes fixTag substitute its default. The message is printed only while
        // debug logging is on.
        LogUtils.loge(null, SceneStringResolver.resolve("") +  msg);
        if (mCompletionHandler != null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(msg);
            result.setData(null);
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
    }


    @Override
    public void onLoginSuccess(WxUserInfo info) {
        // Returns without binding when the scene-ad service has no login callback registered or
        // info is null. mCompletionHandler is not called in that case.
        if(ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() == null ||info == null){
            return;
        }
        WxBindManager.getInstance().bindWeChatInfoToAccount(info,
                result -> {
                    if (mCompletionHandler != null) {
                        mCompletionHandler.complete(JSON.toJSONString(result));
                    }
                });
    }
}
