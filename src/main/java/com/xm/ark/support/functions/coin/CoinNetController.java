/*
 * Builds and sends the coin module's POST requests: adding and subtracting coins, recording a flow
 * entry, and querying the balance, the details and the coin configuration. The add and subtract
 * calls build a plain JSON body with the amount, an optional balance estimate rounded to three
 * decimals, the source tag and a fresh value from nextNonce. They AES-encrypt that body and send
 * it, wrapped in an outer object with one field, through SecurityNetRequest. getUserCoinInfo also
 * uses SecurityNetRequest but sends its body unencrypted, and the other queries use the inherited
 * requestBuilder. Every request method catches exceptions from building and sending, prints them,
 * and in that case calls neither listener.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 金币模块网络数据请求控制
 */
public class CoinNetController extends BaseNetController {
    /**
     * Nonce state shared by all encrypted requests of this instance; each nextNonce call replaces
     * it with the value that call returns.
     */
    private long nonceBase;

    protected CoinNetController(Context context) {
        super(context);
        // Seeded from wall-clock time plus the hash of a random UUID, so instances created in the
        // same millisecond are unlikely to start from the same base.
        nonceBase = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    private long nextNonce() {
        // Each value is the previous one plus the current System.nanoTime() reading. For example,
        // a base of 5000 and a reading of 120 give 5120, which becomes the base for the next call.
        long nextNonce = nonceBase + System.nanoTime();
        nonceBase = nextNonce;
        return nextNonce;
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.decode("");
    }

    /**
     * 增加金币
     * @param coinSourceTag 金币来源标识符
     * @param coinCount 增加数量
     * @param currentCoinGuess 当前金币估值
     * @param success 请求成功
     * @param fail 请求失败
     */
    public void addCoin(
            String coinSourceTag,
            int coinCount,
            Double currentCoinGuess,
            Response.Listener<JSONObject> success,
            Response.ErrorListener fail) {

        // The URL is built from a path string by the inherited getUrl on each call.
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject parentJson = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.decode(""), coinCount);
            // The estimate is a boxed Double, so it is rounded and sent as a string only when the
            // caller supplies one. A null leaves the key out instead of failing when it is
            // unboxed.
            if (currentCoinGuess != null) {
                json.put(SceneStringResolver.decode(""), roundHalfUpCoin(currentCoinGuess).toString());
            }
            json.put(SceneStringResolver.decode(""), coinSourceTag);
            // The nonce goes into the plaintext before encryption, so each request body differs
            // even when the amount and the tag repeat.
            json.put(SceneStringResolver.decode(""), nextNonce());
            // The plaintext body is logged at verbose level before it is encrypted.
            LogUtils.logv(SceneStringResolver.decode(""), SceneStringResolver.decode("")+json.toString());
            // The whole serialized body is encrypted, and parentJson carries only the ciphertext
            // under a single key.
            String encryptBodyJsonStr = AESUtils.encrypt(json.toString());
            parentJson.put(SceneStringResolver.decode(""), encryptBodyJsonStr);
            // SecurityNetRequest is given the mContext field of the base class, unlike the
            // unencrypted queries, which use the inherited requestBuilder.
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(parentJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            // Any exception, including a JSON or encryption failure, ends here without calling
            // fail, so the caller gets no callback for such errors.
            e.printStackTrace();
        }
    }

    /**
     * 增加流水记录接口
     * @param coinSourceTag 金币来源标识符
     * @param coinCount 增加数量
     * @param success 请求成功
     * @param fail 请求失败
     */
    public void generateCoin(String coinSourceTag,
                           int coinCount,
                           Response.Listener<JSONObject> success,
                           Response.ErrorListener fail) {

        // Unlike addCoin, this body has no estimate and no nonce, and it is sent unencrypted
        // through the inherited requestBuilder.
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.decode(""), coinCount);
            json.put(SceneStringResolver.decode(""), coinSourceTag);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 减少金币
     * @param coinSoucrcTag 金币来源标识符
     * @param coinCount 减少数量
     * @param currentCoinGuess 当前金币估值
     * @param success 请求成功
     * @param fail 请求失败
     */
    public void subtractCoin(String coinSoucrcTag,
                             int coinCount,
                             Double currentCoinGuess,
                             Response.Listener<JSONObject> success,
                             Response.ErrorListener fail) {
        // The body is built like the first addCoin (amount, optional rounded estimate, tag,
        // nonce), but the plaintext is not logged before encryption.
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject parentJson = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.decode(""), coinCount);
            if (currentCoinGuess != null) {
                json.put(SceneStringResolver.decode(""), roundHalfUpCoin(currentCoinGuess).toString());
            }
            json.put(SceneStringResolver.decode(""), coinSoucrcTag);
            json.put(SceneStringResolver.decode(""), nextNonce());
            String encryptBodyJsonStr = AESUtils.encrypt(json.toString());
            parentJson.put(SceneStringResolver.decode(""), encryptBodyJsonStr);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(parentJson)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 查询个人账户金币
     * @param scoinSoucrcTag 金币来源
     * @param success 请求成功
     * @param fail 请求失败
     */
    public void getUserCoinInfo(String scoinSoucrcTag,
                                Response.Listener<JSONObject> success,
                                Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.decode(""), scoinSoucrcTag);
            // Goes through SecurityNetRequest like the calls that change coins, but the tag is
            // sent as plain JSON with no encryption and no nonce.
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询个人帐户账明细
     * @param scoinSoucrcTag 金币来源
     * @param success 请求成功
     * @param fail 请求失败
     */
    public void getUserCoinDetailInfo(String scoinSoucrcTag,
                                      Response.Listener<JSONObject> success,
                                      Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.decode(""), scoinSoucrcTag);
            // Sent through the inherited requestBuilder with the tag as its only field.
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询金币配置
     * @param bussinessName 业务名称
     * @param success 请求成功
     * @param fail 请求失败
     */
    public void getCoinConfig(String bussinessName,
                              Response.Listener<JSONObject> success,
                              Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.decode(""), bussinessName);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询金币列表配置
     * @param success 请求成功
     * @param fail 请求失败
     */
    public void getCoinConfigList(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject json = new JSONObject();
            // No parameters are needed, so an empty JSON object is posted.
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保留3位，四舍五入
     */
    public BigDecimal roundHalfUpCoin(double coin) {
        // new BigDecimal(double) keeps the exact binary value of the double. A number that prints
        // as a halfway case such as x.xxx5 may lie just below it and round down. A NaN or infinite
        // input makes the constructor throw NumberFormatException, which the request methods
        // catch.
        BigDecimal valBd = new BigDecimal(coin);
        // Rounds to three decimals, and halfway cases go away from zero: 12.34567 becomes 12.346
        // and -1.2346 becomes -1.235.
        return valBd.setScale(3, BigDecimal.ROUND_HALF_UP);
    }

    //region ----物品识别时用


    /**
     * 上报金币信息
     *
     * @param coinSourceTag        金币来源标识符
     * @param coinCount            增加数量
     * @param currentCoinGuess     当前金币估值
     * @param channelInfoId        物品识别通道
     * @param itemIdentifyCoin     物品识别金币值
     * @param itemIdentifyFirstTag 物品识别首次赠送一级分类
     * @param itemIdentifyTag      物品识别赠送分类
     * @param itemIdentifyFistId   物品识别首次赠送二级分类
     * @param itemIdentifyId       物品识别赠送二级分类
     * @param successListener      请求成功
     * @param errorListener        请求失败
     */
    public void addCoin(
            String coinSourceTag,
            int coinCount,
            Double currentCoinGuess,
            String channelInfoId,
            Double itemIdentifyCoin,
            String itemIdentifyFirstTag,
            String itemIdentifyFistId,
            String itemIdentifyTag,
            String itemIdentifyId,
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {

        // Adds item-recognition fields to the same encrypted body as the first addCoin; the nonce,
        // logging, encryption and sending steps are the same.
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject secJson = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.decode(""), coinCount);

            if (currentCoinGuess != null) {
                json.put(SceneStringResolver.decode(""), roundHalfUpCoin(currentCoinGuess).toString());
            }

            // ----------------物品识别方面----------------
            json.put(SceneStringResolver.decode(""), channelInfoId);

            // A coin value is put only when it is not null. put with a double throws JSONException
            // for NaN or infinity, and that aborts the request through the catch below.
            if (itemIdentifyCoin != null) {
                json.put(SceneStringResolver.decode(""), itemIdentifyCoin.doubleValue());
            }

            // The String fields are put as given. org.json's put removes the key when the value is
            // null, so tags that are absent are left out of the body.
            json.put(SceneStringResolver.decode(""), itemIdentifyTag);
            json.put(SceneStringResolver.decode(""), itemIdentifyFirstTag);
            json.put(SceneStringResolver.decode(""), itemIdentifyId);
            json.put(SceneStringResolver.decode(""), itemIdentifyFistId);
            // ----------------物品识别方面----------------

            json.put(SceneStringResolver.decode(""), coinSourceTag);
            json.put(SceneStringResolver.decode(""), nextNonce());
            LogUtils.logv(SceneStringResolver.decode(""), SceneStringResolver.decode("")+json.toString());
            String encryptBodyJsonStr = AESUtils.encrypt(json.toString());
            secJson.put(SceneStringResolver.decode(""), encryptBodyJsonStr);
            // The request sends secJson, which holds only the ciphertext and not the plaintext
            // json.
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(secJson)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            // As in the other methods, a failure here is printed and neither listener is called.
            e.printStackTrace();
        }
    }
    //endregion

}
