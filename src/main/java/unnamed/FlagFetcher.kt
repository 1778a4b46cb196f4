/*
 * Sends one asynchronous GET request to an address built by NetworkInfo2.getUrl and reduces the
 * JSON reply to a single boolean for the caller's callback; failures pass on with their code and
 * message unchanged.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.network.NetworkInfo2
import com.obraren.tool.network.RequestFactory
import com.obraren.tool.network.response.IResponse

object FlagFetcher {
    fun fetch(response: IResponse<Boolean>?) {

        RequestFactory.get(
                NetworkInfo2.getUrl(StringDecryptor.decode(""))
        ).enqueue(object : IResponse<JSONObject> {

            override fun onFailure(code: String?, msg: String?) {
                response?.onFailure(code, msg)
            }

            override fun onSuccess(obj: JSONObject?) {
                // A null reply, or a field that is absent or null, falls back to false, so success
                // never delivers null.
                val flag = (obj?.getBoolean(StringDecryptor.decode("")) ?: false)
                response?.onSuccess(flag)
            }
        })
    }
}
