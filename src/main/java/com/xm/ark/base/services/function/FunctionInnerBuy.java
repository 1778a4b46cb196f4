package com.xm.ark.base.services.function;

import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONArray;

import lombok.Data;

/**
 * 类描述：应用内购买功能Service
 */
public interface FunctionInnerBuy {


    /**
     * 查询支付商品列表
     *
     * @param type      商品类型
     * @param success   返回商品列表JSONArray Success model
     * @param onFailure 失败回调
     */
    @Keep
    void queryCommodityList(
            @CommodityType String type,
            CallBackListener<JSONArray> success,
            CallBackErrorListener onFailure);

    /**
     * 查询支付商品列表
     *
     * @param success   返回商品列表JSONArray Success model
     * @param onFailure 失败回调
     */
    @Keep
    void queryCommodityList(
            CallBackListener<JSONArray> success,
            CallBackErrorListener onFailure);

    /**
     * 创建商品订单
     *
     * @param config    订单单条配置，eg: {"commodityID":"114","commodityNum":3}
     * @param success   返回一条订单信息
     * @param onFailure 失败回调
     */
    @Keep
    void orderWithCommodity(
            OrderConfig config,
            CallBackListener<OrderResult> success,
            CallBackErrorListener onFailure);

    /**
     * 查询订单历史记录
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> success,
                               CallBackErrorListener onFailure);

    /**
     * 查询订单状态
     *
     * @param orderId   订单ID
     * @param success   返回当前订单状态
     * @param onFailure 失败回调
     */
    @Keep
    void queryOrderStatus(String orderId,
                          CallBackListener<OrderStatus> success,
                          CallBackErrorListener onFailure);

    /**
     * 商品类型
     */
    @Keep
    public @interface CommodityType {
        String TYPE_COMSUMABLE = SceneStringResolver.resolve("");
        String TYPE_NO_COMSUMABLE = SceneStringResolver.resolve("");
        String TYPE_AUTO_RENEWAL = SceneStringResolver.resolve("");
        String TYPE_NO_AUTO_RENEWAL = SceneStringResolver.resolve("");
    }



    @Data
    @Keep
    class OrderConfig {
        @Keep
        private int commodityNum;
        @Keep
        private String commodityID;

        @Override
        public String toString() {
            return SceneStringResolver.resolve("") +
                    getCommodityID() +
                    SceneStringResolver.resolve("") +
                    getCommodityNum() +
                    SceneStringResolver.resolve("");
        }
    }


    @Data
    @Keep
    class OrderResult {
        private String orderId;

        @Override
        public String toString() {
            return SceneStringResolver.resolve("") +
                    getOrderId() +
                    SceneStringResolver.resolve("");
        }
    }



    @Data
    @Keep
    class OrderStatus {
        @Keep
        private int status;
        @Keep
        private String desc;

        @Override
        public String toString() {
            return SceneStringResolver.resolve("") +
                    getStatus() +
                    SceneStringResolver.resolve("") +
                    getDesc() +
                    SceneStringResolver.resolve("");
        }
    }

}
