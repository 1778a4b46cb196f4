/*
 * Builds and sends the in-app purchase network requests: placing an order, listing commodities,
 * listing past orders and looking up one order's status. Each public method turns its path
 * constant into a URL with the inherited getUrl and builds an optional JSON body. It then gives
 * the body and the caller's success and failure listeners to a SecurityNetRequest sent as POST.
 * getHost and getFunName override the base controller's hooks for host and function name. Nothing
 * is returned: results reach the caller only through the listeners, and the only state kept is the
 * context held by the base class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * The four endpoint paths are resolved once, when the class loads, and each is passed to
     * getUrl by the request method that matches it.
     */
    private final static String commodityListPath = SceneStringResolver.resolve("");
    private final static String orderPath = SceneStringResolver.resolve("");
    private final static String orderStatusPath = SceneStringResolver.resolve("");
    private final static String orderHistoryPath = SceneStringResolver.resolve("");

    /**
     * Protected, so only code in this package, such as InnerBuyPresenter, can create it; the
     * context goes to the base controller and comes back as mContext for the request builder.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    /**
     * @return 主机信息;
     */
    @Override
    protected String getHost() {
        // All four requests go to the commerce host from NetSeverUtils rather than a host of their
        // own.
        return NetSeverUtils.getHostCommerceNew();
    }

    /**
     * 商品下单
     */
    public void orderWithCommodity(String commodityId, int commodityNum, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFail) {
        String url = getUrl(orderPath);

        // The body carries the commodity ID and the quantity under resolved keys; commodityNum is
        // not range-checked here, so any int the caller passes is sent.
        JSONObject data = new JSONObject();
        try {
            data.put(SceneStringResolver.resolve(""), commodityId);
            data.put(SceneStringResolver.resolve(""), commodityNum);
        } catch (JSONException e) {
        }

        // The caller's listeners are attached unchanged, so the presenter receives the raw
        // response JSON or the Volley error.
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(data)
                .Success(onSuccess)
                .Fail(onFail)
                .Method(Request.Method.POST)
                .build();

        request.request();
    }

    /**
     * 查询商品列表
     */
    public void queryCommodityList(String sourcePositionId, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFail) {
        String url = getUrl(commodityListPath);

        // A null or empty sourcePositionId leaves data null, so the request goes out with no body
        // rather than an empty object; the presenter's two-argument queryCommodityList takes this
        // path by passing null.
        JSONObject data = null;
        if (!TextUtils.isEmpty(sourcePositionId)) {
            data = new JSONObject();
            try {
                data.put(SceneStringResolver.resolve(""), sourcePositionId);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(data)
                .Success(onSuccess)
                .Fail(onFail)
                .Method(Request.Method.POST)
                .build();

        request.request();
    }

    /**
     * 查询订单列表
     */
    public void queryOrderHistoryList(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFail) {
        String url = getUrl(orderHistoryPath);

        // Order history takes no parameters, so this request never has a body.
        JSONObject data = null;

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(data)
                .Success(onSuccess)
                .Fail(onFail)
                .Method(Request.Method.POST)
                .build();

        request.request();
    }


    /**
     * 查询订单信息
     */
    public void queryOrderStatus(String orderId, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFail) {
        String url = getUrl(orderStatusPath);

        // Same rule as the commodity list: a null or empty orderId sends the request with no body
        // at all.
        JSONObject data = null;
        if (!TextUtils.isEmpty(orderId)) {
            data = new JSONObject();
            try {
                data.put(SceneStringResolver.resolve(""), orderId);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(data)
                .Success(onSuccess)
                .Fail(onFail)
                .Method(Request.Method.POST)
                .build();

        request.request();
    }


}
