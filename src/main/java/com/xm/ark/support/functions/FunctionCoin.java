/*
 * Static entry points for coin features: withdraw lists and withdraw operations, coin
 * configuration, user balances and history, and adding, subtracting and generating coins. Each of
 * these forwards its arguments to the CoinProvider singleton and reports only through the success
 * and error listeners passed in. addCoin and subtractCoin send a zero amount as null. The two
 * launch methods build a nested JSON command and hand it to AdCoreConfig.launch; its URL is the
 * getHost2 host, plus a resolved path, plus the title.
 */
package com.xm.ark.support.functions;

import android.content.Context;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FunctionCoin {

    /**
     * 获取全部的提现列表
     *
     * @param withDrawId 不传用传入“" 传入客户自定义ID后返回当前ID提现请求的状态与充值稍微不同，为了区分给包装了一层，请先调用getCoinConfigList接口获取信息
     */
    public static void getAllWithdrawList(String withDrawId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        // Forwards unchanged to the CoinProvider singleton; the result and any error arrive only
        // through the two listeners, never as a return value.
        CoinProvider.getInstance().getAllWithdrawList(withDrawId, callBackListener, errorListener);
    }

    /**
     * 获取提现列表
     *
     * @param withDrawId 不传用传入“" 传入客户自定义ID后返回当前ID提现请求的状态与充值稍微不同，为了区分给包装了一层，请先调用getCoinConfigList接口获取信息
     */
    public static void getWithdrawList(String withDrawId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getWithdrawList(withDrawId, callBackListener, errorListener);
    }

    /**
     * 对提现申请进行操作
     *
     * @param action     对提现的操作
     * @param withdrawId 为CoinConfig中的withDraw.ID想要提现的数量
     */
    public static void withdrawApplyWithdrawId(String action, String withdrawId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().withdrawApplyWithdrawId(action, withdrawId, callBackListener, errorListener);
    }

    /**
     * 对提现申请进行操作
     *
     * @param id         要修改的商品ID
     * @param trueName   真实姓名，非必传
     * @param account    支付宝账号，非必传
     * @param callback   回调
     * @param errorListener   异常错误回调
     */
    public static void withdrawApplyWithdrawId(int id, String trueName, String account, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        // Overload keyed by an int id with optional name and account; both withdrawApplyWithdrawId
        // overloads reach CoinProvider under the same method name.
        CoinProvider.getInstance().withdrawApplyWithdrawId(id, trueName, account, callback, errorListener);
    }


    /**
     * 主动请求获取货币配置成功
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfigList(callBackListener, errorListener);
    }

    /**
     * 获取单个货币配置信息
     */
    public static void getCoinConfig(String code, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getCoinConfig(code, callBackListener, errorListener);
    }


    /**
     * 获取用户货币信息
     */
    public static void getUserCoinInfo(String code, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinInfo(code, callBackListener, errorListener);

    }

    /**
     * 获取用户货币详情
     * <p>
     * 列表，卡片	账户的现金流水账记录详情
     */
    public static void getUserCoinDetailInfo(String code, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().getUserCoinDetailInfo(code, callBackListener, errorListener);
    }

    /**
     * 给用户增收货币
     */
    public static void addCoin(String transId, int source, double value, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // Passes a null desc to the full overload, so the zero check there applies to this form
        // too.
        addCoin(transId, source, value, null, callBackListener, errorListener);
    }

    /**
     * 给用户增收货币
     *
     * @param desc 描述
     */
    public static void addCoin(String transId, int source, double value, String desc, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // A value of exactly 0 (or -0.0) is sent as null and any other value is sent as given;
        // e.g. addCoin(id, 3, 0, ...) passes null and addCoin(id, 3, 1.5, ...) passes 1.5.
        if (value == 0) {
            CoinProvider.getInstance().addCoin(transId, source, null, desc, callBackListener, errorListener);
        } else {
            CoinProvider.getInstance().addCoin(transId, source, value, desc, callBackListener, errorListener);
        }
    }

    /**
     * 减少用户货币货币(提现)
     */
    public static void subtractCoin(String transId, int source, double value, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // Same zero-to-null rule as addCoin, but no description is passed on.
        if (value == 0) {
            CoinProvider.getInstance().subtractCoin(transId, source, null, callBackListener, errorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(transId, source, value, callBackListener, errorListener);
        }
    }


    /**
     * 生成货币信息
     */
    public static void generateCoin(String transId, int source, CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener) {
        CoinProvider.getInstance().generateCoin(transId, source, callBackListener, errorListener);
    }

    /**
     * 启动提现页面
     */
    public static void launchWithDrawActivity(Context appContext, String title) {
        // Errors from building the JSON or from AdCoreConfig.launch are caught and only printed,
        // so the caller gets no signal that the page did not open.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject content = new JSONObject();
            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            // content is attached before it is filled; org.json keeps the reference, so the two
            // later puts still appear in the string passed to launch.
            jsonObject.put(SceneStringResolver.resolve(""), content);
            // title is concatenated as is, without URL encoding; e.g. a title containing a space
            // or an ampersand lands in the URL unchanged.
            content.put(SceneStringResolver.resolve(""), NetSeverUtils.getHost2() + SceneStringResolver.resolve("") + title);
            content.put(SceneStringResolver.resolve(""), true);
            AdCoreConfig.launch(appContext, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把提现页面已dialog的形式显示
     */
    public static void launchWithDrawDialog(Context appContext, String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject content = new JSONObject();
            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            jsonObject.put(SceneStringResolver.resolve(""), content);
            content.put(SceneStringResolver.resolve(""), NetSeverUtils.getHost2() + SceneStringResolver.resolve("") + title);
            // Differs from launchWithDrawActivity only here: this value is the integer 1, where
            // the activity variant puts boolean true.
            content.put(SceneStringResolver.resolve(""), 1);
            AdCoreConfig.launch(appContext, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
