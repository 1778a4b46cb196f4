/*
 * Sends A/B-test configuration requests. Each static method builds one GET or POST request through
 * RequestFactory and passes the caller's IResponse to execute, which receives the typed result.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestPathInfo;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.BuildUtils;

public class ABTestApi {

    public static void getPopUps(IResponse<ABTestMyViewPopUpsInfo> iResponse) {
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor
                .decode("")))
                .execute(iResponse);
    }

    public static void getFlagWithKey(IResponse<Boolean> iResponse) {
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor
                .decode("")))
                .execute(iResponse);
    }

    public static void getFlagByKey(IResponse<Boolean> iResponse) {
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor
                .decode("")))
                .execute(iResponse);
    }

    public static void getPathInfo(IResponse<ABTestPathInfo> iResponse) {
        // Unlike the other methods, the decoded string goes straight to post without
        // NetworkInfo2.getUrl, so it must already be a complete address.
        RequestFactory.post(StringDecryptor
                .decode(""))
                .execute(iResponse);
    }

    /**
     * Same shape as getFlagByKey, but sent as a POST instead of a GET.
     */
    public static void getFlagByKeyAlt(IResponse<Boolean> iResponse) {
        RequestFactory.post(NetworkInfo2.getUrl(StringDecryptor
                .decode("")))
                .execute(iResponse);
    }

    public static void getFlagByVersion(IResponse<Boolean> iResponse) {
        // The address is the host chosen by BuildUtils.getServerMode with the decoded path
        // appended by plain string concatenation.
        RequestFactory.get(NetworkInfo2.getHost(BuildUtils.getServerMode()) +
                StringDecryptor.decode(""))
                .execute(iResponse);
    }
}
