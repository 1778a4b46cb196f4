/*
 * Static wrappers for account endpoints. Each method builds a request for a decoded path through
 * UrlHelper.buildUrl, adds any parameters and enqueues it. The result therefore arrives later
 * through the supplied IResponse callback, not as a return value. Only login chooses its address
 * at run time, picking between two paths by a ConnectionUtils flag, and it copies every key of the
 * given JSON object into the request.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.net.bean.account.CheckManyUserDto;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.RespWithdraw;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.business.utils.ConnectionUtils;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.UrlHelper;
import com.obraren.tool.network.response.IResponse;

/**
 * 账号API
 */
public class AccountApi {

    public static final String pathPrimary = StringDecryptor.decode("");
    public static final String pathSecondary = StringDecryptor.decode("");

    public static void getWithdrawConfig(IResponse<WithdrawConfig> callback) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .enqueue(callback);
    }


    public static void submitWithdraw(String withdrawID, String formID, IResponse callback) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .addParam(StringDecryptor.decode(""), withdrawID)
                .addParam(StringDecryptor.decode(""), formID)
                .enqueue(callback);
    }

    public static void withdraw(String withdrawID, IResponse<RespWithdraw> callback) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .addParam(StringDecryptor.decode(""), withdrawID)
                .enqueue(callback);
    }

    public static void fetchUserConfig(IResponse callback) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .enqueue(callback);
    }

    public static void checkManyUsers(String ids, IResponse<CheckManyUserDto> callback) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .addParam(StringDecryptor.decode(""), ids)
                .enqueue(callback);
    }


    public static void login(JSONObject params, IResponse<LoginResultBean> callback) {
        // This path is used only while the alternate-login flag is on; when the flag is off, the
        // other decoded path built inline below is used instead.
        String urlPath = StringDecryptor.decode("");
        // 开关打开时使用另一个登录地址
        RequestBuilder3 requestBuilder3 = RequestFactory.createRequest(UrlHelper.buildUrl(
                !ConnectionUtils.isAlternateLoginEnabled() ? StringDecryptor.decode("") : urlPath));
        // Every value is read through getString, so numbers or nested objects in params go out in
        // string form; an empty params object sends a request with no parameters.
        for (String s : params.keySet()) {
            requestBuilder3.addParam(s, params.getString(s));
        }
        // Enqueueing returns at once, so the login outcome, success or failure, reaches the caller
        // only through the callback.
        requestBuilder3.enqueue(callback);
    }

    public static void getUserInfo(IResponse<UserInfo> response) {
        RequestFactory.createRequest(UrlHelper.buildUrl(StringDecryptor.decode("")))
                .enqueue(response);
    }
}
