/*
 * Declares coin and withdrawal operations on a package-private interface. No method returns a
 * value: each reports through a success listener typed by its result and a separate error
 * listener. Most calls are keyed by a coin config id. Withdrawal applications take a points config
 * id, and generateCoin takes a prize config id.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 货币与提现服务
 */
interface ICoinService {

    void getAllWithdrawList(String coinConfigId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void getWithdrawList(String coinConfigId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(String pointsConfigId, String wxCode, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    /**
     * Differs from the overload above by an extra int type and a plain code in place of wxCode;
     * what type selects is left to the implementation.
     */
    void withdrawApplyWithdrawId(int type, String pointsConfigId, String code, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener);

    void getCoinConfig(String coinConfigId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String coinConfigId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void getUserCoinDetailInfo(String coinConfigId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener);

    /**
     * Unlike subtractCoin this also takes an ad source; coinCount is a boxed Double, so callers
     * may pass null.
     */
    void addCoin(String coinConfigId, int times, Double coinCount, String adSource, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void subtractCoin(String coinConfigId, int times, Double coinCount, CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener);

    /**
     * Returns raw JSON rather than a typed bean like the other coin operations.
     */
    void generateCoin(String prizeConfigId, int times, CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener);
}
