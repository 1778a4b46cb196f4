/*
 * Requests a browsing-task reward from the server and hands the result to a ResultConsumer. Both
 * the function name and the request path come from SceneStringResolver. A success response is
 * parsed with fastjson into Award, and a failure becomes a ResultWrapper failure.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.ResultConsumer;
import unnamed.ResultWrapper;

/**
 * 向服务器领取浏览任务的奖励
 */
public class AwardLoader extends BaseNetController {

    public AwardLoader(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    /**
     * Each outcome calls the consumer once. The success branch parses the response text into
     * Award. The error branch drops the error detail and passes only ResultWrapper.failure().
     */
    public void load(ResultConsumer<ResultWrapper<Award>> consumer) {
        NetRequest.requestBuilder(mContext)
                .Url(getUrl(SceneStringResolver.resolve("")))
                .Success(response -> consumer.accept(ResultWrapper.success(JSON.parseObject(response.toString(), Award.class))))
                .Fail(error -> consumer.accept(ResultWrapper.failure()))
                .build()
                .request();
    }
}
