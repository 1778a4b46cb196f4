/*
 * ARouter-registered LaunchProvider that asks NetworkApi for a status and passes the boolean
 * response to the callback.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.obraren.tool.network.response.IResponse

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceProvider : LaunchProvider {

    override fun checkAvailability(callback: (Boolean) -> Unit) {
        NetworkApi.getInstance().requestStatus(object : IResponse<Boolean> {
            override fun onSuccess(response: Boolean) {
                callback(response)
            }

            override fun onFailure(code: String, msg: String) {
                // The failure code and message are dropped, so callers cannot tell a failed
                // request from a false answer.
                callback(false)
            }
        })
    }

    override fun init(context: Context?) {

    }
}
