/*
 * Implements the in-app purchase function on top of InnerBuyModel, turning raw JSON responses into
 * the results that FunctionInnerBuy callers expect. Ordering has two stages. The order response
 * yields an order ID and an encrypted payment parameter; the parameter is decrypted with AESUtils
 * and passed to the WeChat service to pay, and only a successful payment reports the order ID. The
 * query methods either take an array from the response or parse an OrderStatus from it. Failures
 * go to the same CallBackErrorListener, with Volley errors converted by
 * CommonResp.dealByVolleyError. All network work goes through the single model built in the
 * constructor.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * Kept because the WeChat pay call needs it after the order response arrives; the same
     * application is the model's context.
     */
    private Application application;
    private InnerBuyModel model;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        this.model = new InnerBuyModel(application);
    }

    /**
     * 下单购买
     */
    @Override
    public void orderWithCommodity(OrderConfig orderConfig, final CallBackListener<OrderResult> onSuccess, final CallBackErrorListener onFail) {

        // The ID and quantity are read from orderConfig at call time, so a null orderConfig throws
        // here before any request is sent.
        model.orderWithCommodity(orderConfig.getCommodityID(), orderConfig.getCommodityNum(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response is reported as code -1, because the fields below are read from
                // it.
                if (response == null) {
                    onFail.onError(new CommonResp(-1, SceneStringResolver.resolve("")));
                    return;
                }

                // optString yields an empty string for a missing key, so a response without an
                // order ID still goes on to payment; orderId is final so the pay callback can
                // capture it.
                final String orderId = response.optString(SceneStringResolver.resolve(""));
                String paramStr = response.optString(SceneStringResolver.resolve(""));

                // Decryption errors and any exception thrown while starting payment land in the
                // catch below as code -1; failures of the payment itself arrive through payFail
                // instead.
                try {
                    String realParam = AESUtils.decrypt(paramStr);
                    ModuleService.getService(IWeChatService.class).pay(application, realParam, new IWXPayCallBack() {
                        @Override
                        public void payFail(int errorCode, String msg) {
                            // The payment service's own code and message are forwarded unchanged.
                            onFail.onError(new CommonResp(errorCode, msg));
                        }

                        @Override
                        public void paySuccess() {
                            // Success carries only the order ID taken from the order response;
                            // nothing else from that response is returned.
                            OrderResult result = new OrderResult();
                            result.setOrderId(orderId);
                            onSuccess.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    onFail.onError(new CommonResp(-1, SceneStringResolver.resolve("")));
                }
            }
        }, error -> {
            // A network or HTTP failure of the order request is reported here and never reaches
            // the payment step.
            onFail.onError(CommonResp.dealByVolleyError(error));
        });

    }

    /**
     * 查询商品列表
     */
    @Override
    public void queryCommodityList(String sourcePositionID, CallBackListener<org.json.JSONArray> onSuccess, CallBackErrorListener onFail) {

        model.queryCommodityList(sourcePositionID, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list comes from a single array field; a missing field or a non-array value
                // gives null and is reported as code -1, not as an empty list.
                JSONArray commodityList = response.optJSONArray(SceneStringResolver.resolve(""));
                if (commodityList != null) {
                    onSuccess.onSuccess(commodityList);
                } else {
                    onFail.onError(new CommonResp(-1, SceneStringResolver.resolve("")));
                }
            }
        }, error -> {
            onFail.onError(CommonResp.dealByVolleyError(error));
        });

    }


    @Override
    public void queryOrderHistoryList(CallBackListener<org.json.JSONArray> onSuccess, CallBackErrorListener onFail) {

        model.queryOrderHistoryList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Same rule as the commodity list: an absent or non-array field becomes a -1
                // failure.
                JSONArray orderList = response.optJSONArray(SceneStringResolver.resolve(""));
                if (orderList != null) {
                    onSuccess.onSuccess(orderList);
                } else {
                    onFail.onError(new CommonResp(-1, SceneStringResolver.resolve("")));
                }
            }
        }, error -> {
            onFail.onError(CommonResp.dealByVolleyError(error));
        });

    }

    @Override
    public void queryOrderStatus(String orderID, CallBackListener<OrderStatus> onSuccess, CallBackErrorListener onFail) {
        model.queryOrderStatus(orderID, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The whole response is mapped onto OrderStatus with fastjson through its string
                // form; a null result becomes a -1 failure below.
                OrderStatus orderStatus = JSON.parseObject(response.toString(), OrderStatus.class);

                if (orderStatus != null) {
                    onSuccess.onSuccess(orderStatus);
                } else {
                    onFail.onError(new CommonResp(-1, SceneStringResolver.resolve("")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onFail.onError(CommonResp.dealByVolleyError(volleyError));
            }
        });
    }

    @Override
    public void queryCommodityList(CallBackListener<org.json.JSONArray> onSuccess, CallBackErrorListener onFail) {
        // Passing null makes the model send the commodity list request with no body.
        queryCommodityList(null, onSuccess, onFail);
    }
}
