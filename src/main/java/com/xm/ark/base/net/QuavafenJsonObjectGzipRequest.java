/*
 * Sends a JSON request whose body is gzip-compressed: the parent class builds the JSON bytes,
 * getBody compresses them with FileUtil, and getHeaders adds one resolved header entry on top of
 * the parent's headers. Response unzipping, header-string handling and success-code checking come
 * unchanged from QuavafenJsonObjectRequest.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.xm.ark.base.utils.FileUtil;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * a JsonObjectRequest which store contents as gzip
 *
 */

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    public QuavafenJsonObjectGzipRequest(int method, String url,
                                         JSONObject jsonRequest, String headerStr,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        // Goes through the parent's six-argument constructor, so the success code is
        // STATUS_SUCCESS (0).
        super(method, url, jsonRequest,headerStr, listener, errorListener);


    }

    @Override
    public byte[] getBody() {
        byte[] bytes = super.getBody();
        // Compresses whatever the parent produced from the JSON request, so the wire body is gzip
        // bytes rather than plain JSON text.
        bytes = FileUtil.getGZIPBytes(bytes); // content as GZIP
        return bytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copied into a new HashMap so an entry can be added; when there is no header string, the
        // parent returns Volley's default empty header map, which cannot be modified.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put(SceneStringResolver.resolve(""),SceneStringResolver.resolve(""));
        return headers;
    }



    /**
     * Same as the first constructor, but the caller chooses which envelope code value counts as
     * success.
     */
    public QuavafenJsonObjectGzipRequest(int method, String url,
                                         JSONObject jsonRequest, String headerStr,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener,
                                         int responseSuccessCode) {
        super(method, url, jsonRequest,headerStr, listener, errorListener
                , responseSuccessCode);


    }
}
