/*
 * Volley-based controller that sends JSON requests to three endpoints, each URL built by getUrl
 * from a decoded path. Each method builds a JSON body, passes it with the caller's listeners to
 * the inherited request builder and returns at once, so results arrive through the Volley
 * listeners. An exception while building the body or the request is only logged, so on that
 * failure neither listener is called.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONObject;

public class OptionalPageNetController extends BaseNetController {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();

    public OptionalPageNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decode("");
    }


    public void requestOptionalPage(int position, int adPosition, String bid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String testAddress = getUrl(StringDecryptor.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decode(""), position);
            // An adPosition of zero or less is left out of the body: for example, adPosition 0
            // sends only the position and bid fields.
            if (adPosition > 0) {
                jsonObject.put(StringDecryptor.decode(""), adPosition);
            }
            jsonObject.put(StringDecryptor.decode(""), bid);

            // Sent as POST, with the caller's listeners passed straight through as the success and
            // failure handlers.
            requestBuilder()
                    .Url(testAddress)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    /**
     * @param position
     * @param size
     * @param bid
     * @param listener
     * @param errorListener
     */
    public void requestPageWithCount(int position, int size, String bid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String testAddress = getUrl(StringDecryptor.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decode(""), position);
            jsonObject.put(StringDecryptor.decode(""), size);
            jsonObject.put(StringDecryptor.decode(""), bid);

            // Unlike requestOptionalPage, all three fields are always sent, even a zero or
            // negative size, and the request goes out as PUT.
            requestBuilder()
                    .Url(testAddress)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    /**
     * @param listener
     * @param errorListener
     */
    public void requestDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String testAddress = getUrl(StringDecryptor.decode(""));

        try {
            // The body stays an empty JSON object and the method is GET, so no caller data goes
            // into this request.
            JSONObject jsonObject = new JSONObject();

            requestBuilder()
                    .Url(testAddress)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

}
