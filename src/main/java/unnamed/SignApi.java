/*
 * Static wrappers that send sign-in requests through RequestHelper and pass the results to the
 * caller's IResponse. Each address comes from StringDecryptor.decode: fetchSignData and
 * fetchSignStatus resolve it through NetworkInfo2.getUrl, fetchSignInfo uses it as it is, and
 * fetchSignDialogReward picks one of two bases by BuildUtils.isDebug and then appends a path
 * itself.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestHelper;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.BuildUtils;

/**
 * 签到页签各种请求api接口
 *
 */
public class SignApi {

    public static void fetchSignInfo(IResponse iResponse){
        RequestHelper.get(StringDecryptor.decode(""))
                .execute(iResponse);
    }

    /**
     * 请求服务端日签数据
     */
    public static void fetchSignData(IResponse<SignResponseData> response){

        RequestHelper.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .execute(response);
    }

    /**
     * 服务端以领取日签
     *
     */
    public static void fetchSignStatus(boolean isSubstitute, IResponse<String> response) {
        // The boolean is appended in its text form, true or false, before getUrl resolves the full
        // address.
        String url = NetworkInfo2.getUrl(StringDecryptor.decode("") + isSubstitute);
        RequestHelper.get(url)
                .execute(response);
    }

    /**
     * 日签弹窗获取奖励
     *
     * @param response 返回结果数据
     */
    public static void fetchSignDialogReward(IResponse<SignDialogRewardResData> response) {
        // The base depends on the debug flag, and the same suffix is appended to either one.
        String url = BuildUtils.isDebug() ?
                            StringDecryptor.decode("") :
                            StringDecryptor.decode("");

        url += StringDecryptor.decode("");

        RequestHelper.post(url)
                .execute(response);
    }
}
