/*
 * Asks the server for the link of a promotion id, using the request builder inherited from
 * BaseNetController.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    /**
     * A path handed to getUrl to build the request address for this function.
     */
    String linkPath = SceneStringResolver.decode("");
    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.decode("");
    }

    /**
     * Posts a JSON body holding the product id from IModuleSceneAdService and the promotion id.
     * Success and error go straight to the caller's Volley listeners. If building the body throws,
     * the exception is only printed and neither listener is called.
     */
    protected void getPromoteLink(int promoteId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(linkPath);
        try {
            JSONObject params = new JSONObject();
            IModuleSceneAdService aService = ModuleService.getService(IModuleSceneAdService.class);
            params.put(SceneStringResolver.decode(""),aService.getPrdId());
            params.put(SceneStringResolver.decode(""),promoteId);
            requestBuilder().Url(url).Json(params).Success(success).Fail(error).Method(Request.Method.POST).build().request();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
