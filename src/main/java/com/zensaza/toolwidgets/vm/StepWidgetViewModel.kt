/*
 * Fetches weather data over the network and, on success, stores it as JSON in WeatherStepCache,
 * reporting the outcome to the caller through a Boolean callback.
 */
package com.zensaza.toolwidgets.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.alibaba.fastjson.JSON
import com.zensaza.toolwidgets.data.GeneralWeatherBean
import com.zensaza.toolwidgets.utils.WeatherStepCache
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.network.NetworkInfo2
import com.obraren.tool.network.RequestFactory
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.LogUtils2

/**
 * 天气计步viewModel
 */
class StepWidgetViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reports false on request failure or a null body, and true only after the data has been
     * serialized and saved.
     */
    fun getWeatherData(resultCallback: (Boolean) -> Unit) {
        val req = RequestFactory.createRequest(NetworkInfo2.getUrl(StringDecryptor.decrypt("")))
        req.enqueue(object : IResponse<GeneralWeatherBean> {
            override fun onFailure(code: String?, msg: String?) {
                LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                resultCallback.invoke(false)
            }

            override fun onSuccess(data: GeneralWeatherBean?) {
                // A null body counts as failure, so nothing is cached and earlier saved weather
                // stays in place.
                if (data == null) {
                    resultCallback.invoke(false)
                    return
                }
                //成功回调
                WeatherStepCache.saveWeatherData(JSON.toJSONString(data))
                LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                resultCallback.invoke(true)
            }
        })
    }

}
