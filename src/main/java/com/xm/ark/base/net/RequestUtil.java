/*
 * Sends a JSON request through a BaseNetController and turns the outcome into a ResultWrapper for
 * the callback. The request body comes from creatParameter, and a successful response is parsed
 * with Gson into clazz and marked successful. A QuavafenServerError becomes a fresh model carrying
 * its error code, and any other error becomes ResultWrapper.failure().
 */
package com.xm.ark.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.ResultConsumer;
import unnamed.ResultWrapper;

/**
 * Request Utill for common request
 * 简化了Volley操作
 */

public class RequestUtil {


  /**
   * A null consumer gives an empty body; exceptions thrown by the consumer are only logged, so a
   * partly filled object is still sent.
   */
  private static JSONObject creatParameter(@Nullable ResultConsumer<JSONObject> consumerJson) {
    JSONObject postJson = new JSONObject();
    if (consumerJson != null) {
      try {
        consumerJson.accept(postJson);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return postJson;
  }

  public static <T> void post(Object tag, String url, final Class<T> clazz,
          ResultConsumer<JSONObject> consumerJson, final ResultConsumer<ResultWrapper<T>> callback) {
  }

  public static <T extends BaseModel> void request(BaseNetController controller, Object tag,
          int method, String url, final Class<T> clazz,
          @Nullable ResultConsumer<JSONObject> consumerJson,
          @NonNull final ResultConsumer<ResultWrapper<T>> callback) {
    controller.requestBuilder()
            .Url(controller.getUrl(url))
            .Json(creatParameter(consumerJson))
            .Success(new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                try {
                  // Any exception from parsing, from setSuccess or from the callback itself is
                  // caught below and reported as a failure, so a callback that throws is called a
                  // second time with a failure.
                  T baseModel = new GsonBuilder().create()
                          .fromJson(response.toString(), clazz);
                  baseModel.setSuccess(true);
                  callback.accept(ResultWrapper.success(clazz.cast(baseModel)));
                } catch (Exception e) {
                  e.printStackTrace();
                  callback.accept(ResultWrapper.<T>failure());
                }
              }
            })
            .Fail(new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                if (error instanceof QuavafenServerError) {
                  try {
                    QuavafenServerError e = ((QuavafenServerError) error);
                    // Server errors are still delivered inside a success wrapper, marked by
                    // setSuccess(false) and the error code. newInstance needs an accessible no-arg
                    // constructor; when that fails, control falls through to the plain failure.
                    T baseModel = clazz.newInstance();
                    baseModel.setCode(e.getErrorCode());
                    baseModel.setSuccess(false);
                    callback.accept(ResultWrapper.success(clazz.cast(baseModel)));
                    return;
                  } catch (InstantiationException e) {
                    e.printStackTrace();
                  } catch (IllegalAccessException e) {
                    e.printStackTrace();
                  }
                }
                callback.accept(ResultWrapper.<T>failure());
              }
            })
            .Method(method)
            .build()
            .request();
  }
}
