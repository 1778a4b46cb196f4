/*
 * Sends GET requests through RequestHelper to URLs resolved by NetworkInfo2. report builds a query
 * from the encoded Android ID and the product id of ProviderRouter's eighth provider, and it only
 * logs the outcome. request hands the response to the caller's own IResponse instead. A single
 * lazily created instance holds the application context used for the Android ID lookup.
 */
package unnamed;

import android.content.Context;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.LogUtils2;

public class ReportClient {

    private static ReportClient instance;
    private Context appContext;

    public static ReportClient getInstance(Context context) {
        if(instance == null) {
            synchronized (ReportClient.class) {
                if(instance == null) {
                    instance = new ReportClient(context);
                }
            }
        }
        return instance;
    }

    private ReportClient(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 发送上报请求，结果仅记录日志
     */
    public void report() {
        // Exceptions thrown while building the URL or starting the request are caught and printed,
        // so report never throws; failures reported later arrive in onFailure.
        try {
            com.obraren.tool.network.RequestHelper.get(NetworkInfo2.getUrl(StringDecryptor.decode("")) + StringDecryptor.decode("")
                    + com.obraren.tool.utils.ParamEncoder.getInstance().encode(AndroidIdHelper.getAndroidId(appContext), StringDecryptor.decode(""))
                    + StringDecryptor.decode("")
                    + ProviderRouter.getInstance().getEighthProvider().getPrdId())
                    .execute(new IResponse<Object>() {
                        @Override
                        public void onFailure(String errorCode, String message) {
                            LogUtils2.log(StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + message);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            LogUtils2.log(StringDecryptor.decode(""));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void request(IResponse response) {
        // Unlike report, this catches no exception, and the caller's callback decides what to do
        // with the result.
        com.obraren.tool.network.RequestHelper.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .execute(response);
    }
}
