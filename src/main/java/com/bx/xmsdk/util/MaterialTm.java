/*
 * Fetches material configuration for a tenant and device and turns the reply's data field into
 * MaterialBean objects. Each public method hands RequestHelper a base URL, a path from ApiConfig
 * and parameters built by RequestParams, together with an anonymous HttpCallback. A failure
 * reported to that HttpCallback is passed straight to the caller's onFailure. On success, the data
 * string is parsed with Gson into one bean, or for the list form into a JSONArray walked element
 * by element. Empty or unusable results reach the caller through onFailure with a code and message
 * rather than as a null or empty success.
 */
package com.bx.xmsdk.util;

import android.text.TextUtils;

import com.bx.xmsdk.ApiConfig;
import com.bx.xmsdk.HttpCallback;
import com.bx.xmsdk.Logger;
import com.bx.xmsdk.RequestHelper;
import com.bx.xmsdk.RequestParams;
import com.bx.xmsdk.bean.MaterialBean;
import com.bx.xmsdk.bean.ResponsBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对返回的报文去解析
 */
public class MaterialTm {
    /**
     * 素材解析的回调接口
     */
    public interface Callback {
        /**
         * Receives the bean parsed from a non-empty data field; this class does not pass null
         * here.
         */
        void onSuccess(MaterialBean materialBean);

        void onFailure(String code, String desc);

    }

    /**
     * 多个素材解析回调接口
     */
    public interface Callbacks {
        /**
         * Receives a list that holds at least one bean.
         */
        void onSuccess(ArrayList<MaterialBean> arrayList);

        void onFailure(String code, String desc);

    }

    /**
     * 单个素材解析
     *
     * @param mTenantid    租户id
     * @param mDeviceParam 设备信息
     * @param callback     回调
     */
    public void loadMaterialData(String mTenantid, String mDeviceParam, final Callback callback) {

        // Exceptions thrown out of the request call itself, including from building the
        // parameters, are only printed, so the caller's callback hears nothing in that case.
        try {
            RequestHelper.request(ApiConfig.baseUrl,
                    ApiConfig.materialPath,
                    RequestParams.buildMaterialParams(mTenantid, mDeviceParam),
                    new HttpCallback() {
                        // Failures reported by the request layer pass through with their code and
                        // description unchanged.
                        @Override
                        public void onFailure2(String code, String desc) {
                            if (callback != null) {
                                callback.onFailure(code, desc);
                            }
                            return;
                        }

                        @Override
                        public void onSuccess2(ResponsBean responsBean) {
                            // With no callback there is nobody to report to, so the reply is not
                            // parsed at all.
                            if (callback == null) {
                                return;
                            }
                            if (responsBean != null) {
                                String jsonString = responsBean.data;
                                Logger.log("MaterialTm", jsonString);

                                // An empty or null data field is reported as code 200 instead of
                                // being handed to Gson.
                                if (!TextUtils.isEmpty(jsonString)) {
                                    Gson gson = new Gson();
                                    // data is expected to hold a single JSON object whose fields
                                    // Gson maps onto MaterialBean; Gson can return null, for
                                    // instance when data is the JSON literal null, and that case
                                    // is reported below as empty material.
                                    MaterialBean bean = gson.fromJson(jsonString, MaterialBean.class);

                                    if (bean != null) {
                                        if (callback != null) {
                                            callback.onSuccess(bean);
                                        } else {
                                            callback.onFailure("-1", "回调未实现");
                                        }
                                    } else {
                                        callback.onFailure("200", "素材为空，联系运营配置");
                                    }
                                } else {
                                    callback.onFailure("200", "请求数据json为空");
                                }
                            } else {
                                callback.onFailure("200", "请求数据为空");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载多个素材
     *
     * @param mTenantid    租户id
     * @param mDeviceParam 设备信息
     * @param callbacks    回调
     */
    public void loadMaterialDatas(String mTenantid, String mDeviceParam, final Callbacks callbacks) {

        // As in the single form, exceptions escaping the request call are printed and no callback
        // fires.
        try {
            RequestHelper.request(ApiConfig.baseUrl,
                    ApiConfig.materialsPath,
                    RequestParams.buildMaterialsParams(mTenantid, mDeviceParam),
                    new HttpCallback() {
                        // The caller's failure callback receives the request layer's code and
                        // description unchanged.
                        @Override
                        public void onFailure2(String code, String desc) {
                            if (callbacks != null) {
                                callbacks.onFailure(code, desc);
                            }
                            return;
                        }

                        @Override
                        public void onSuccess2(ResponsBean responsBean) {
                            Logger.log("这里是responsBean" + responsBean);
                            // Logging happens before this check, so a reply is logged even when no
                            // callback is registered.
                            if (callbacks == null) {
                                return;
                            }

                            if (responsBean != null) {
                                String jsonString = responsBean.data;
                                Logger.log("MaterialTm", jsonString);

                                if (!TextUtils.isEmpty(jsonString)) {
                                    try {
                                        // data must be a JSON array here; text that is not an
                                        // array throws JSONException, which is caught below and
                                        // reported as code 201.
                                        JSONArray jsonArray = new JSONArray(jsonString);
                                        ArrayList<MaterialBean> list = new ArrayList<>();
                                        Gson gson = new Gson();

                                        // Each element is serialized back to text and parsed
                                        // separately with Gson, and null results are dropped, so
                                        // for data [{...},{...}] the list ends up holding two
                                        // beans.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            MaterialBean bean = gson.fromJson(((JSONObject) jsonArray.get(i)).toString(), MaterialBean.class);
                                            if (bean != null) {
                                                list.add(bean);
                                            }
                                        }
                                        // An empty array, such as data "[]", leaves the list empty
                                        // and is reported as failure code 200 rather than as
                                        // success.
                                        if (list.size() > 0) {
                                            callbacks.onSuccess(list);
                                        } else {
                                            callbacks.onFailure("200", "素材为空，联系运营配置");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callbacks.onFailure("201","数据解析错误");
                                    }
                                } else {
                                    // Null or empty data is reported as code 200 before any JSON
                                    // parsing is tried.
                                    callbacks.onFailure("200", "请求数据json为空");
                                }
                            } else {
                                callbacks.onFailure("200", "请求数据为空");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
