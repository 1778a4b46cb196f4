/*
 * Sends analytics events through the SensorsData SDK, each with a single-entry JSON property
 * object; JSONException is caught and printed, not rethrown.
 */
package unnamed

import android.content.Intent
import com.elravo.devicestool.DeviceAdminHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecryptor.decode
import org.json.JSONException
import org.json.JSONObject

object SensorsTracker {

    @JvmStatic
    fun trackIntentLaunch(intent: Intent) {
        // Nothing is sent unless the intent carries this boolean extra set to true; a missing
        // extra reads as false.
        if (intent.getBooleanExtra(decode(""), false)) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put(decode(""), decode(""))
                SensorsDataAPI.sharedInstance().track(decode(""), jsonObject)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun trackStartup() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(decode(""), decode(""))
            // DeviceAdminHelper.showRetainDialog chooses which of two event names this startup
            // call reports.
            val event = if (DeviceAdminHelper.showRetainDialog) decode("") else decode("")
            SensorsDataAPI.sharedInstance().track(event, jsonObject)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    @JvmStatic
    fun trackEvent(eventName: String?, key: String?, value: String?) {
        val jsonObject = JSONObject()
        try {
            // If put throws, the exception skips the track call, so no event is sent.
            jsonObject.put(key, value)
            SensorsDataAPI.sharedInstance().track(eventName, jsonObject)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }
}
