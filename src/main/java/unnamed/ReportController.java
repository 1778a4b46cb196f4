/*
 * Sends one POST report through the request builder of the Volley-based BaseNetController. The
 * JSON body holds the given mod, Android id and category plus the web user agent from Machine.
 * getHost picks the server from the scene-ad service's net mode each time it is asked, and
 * getFunName supplies the function part of the address. Outcomes only reach the log: success
 * writes a debug line and failure logs the Volley error message, and nothing is returned to the
 * caller.
 */
package unnamed;

import android.content.Context;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportController extends BaseNetController {
     private static final String TAG = InsideGuideService.TAG + StringDecryptor.decode("");

     /**
      * Net modes 0, 2 and 3 each map to their own host, and any other mode falls to the last
      * branch. getNetMode is called again for each comparison, so ModuleService must return a
      * non-null service or this throws a NullPointerException.
      */
     @Override
     protected String getHost() {
          IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
          if (sceneAdService.getNetMode() == 0) {
               return StringDecryptor.decode("");
          } else if (sceneAdService.getNetMode() == 2) {
               return StringDecryptor.decode("");
          } else if (sceneAdService.getNetMode() == 3) {
               return StringDecryptor.decode("");
          } else {
               return StringDecryptor.decode("");
          }
     }

     @Override
     protected String getFunName() {
          return StringDecryptor.decode("");
     }

     ReportController(Context context) {
          super(context);
     }

     void postReport(String androidId, String category, String mod) {
          String url = getUrl(StringDecryptor.decode(""));
          JSONObject json = new JSONObject();
          // A JSONException only prints its stack trace; the request is still sent with whatever
          // keys were put before the failure.
          try {
               json.put(StringDecryptor.decode(""), mod);
               json.put(StringDecryptor.decode(""), androidId);
               json.put(StringDecryptor.decode(""), category);
               json.put(StringDecryptor.decode(""), Machine.getUserAgentWeb());
          } catch (JSONException e) {
               e.printStackTrace();
          }
          // The listeners only log; callers learn nothing about success or failure from this
          // method.
          requestBuilder().Url(url).Json(json).Success(new Response.Listener<JSONObject>() {
               @Override
               public void onResponse(JSONObject response) {
                    LogUtils.logd(TAG, StringDecryptor.decode(""));
               }
          }).Fail(new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
                    LogUtils.loge(TAG, error.getMessage());
               }
          }).Method(Request.Method.POST).build().request();
     }
}
