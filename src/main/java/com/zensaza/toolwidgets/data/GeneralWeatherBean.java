/*
 * Serializable weather model marked @Keep: a list of daily entries, each with a sky condition
 * value, its description and an average temperature.
 */
package com.zensaza.toolwidgets.data;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 天气数据：15天预报，下标1为今天，2为明天
 */
@Keep
public class GeneralWeatherBean implements Serializable {

    public List<DayWeatherBean> forecast15DayWeathers;

    @Keep
    public static class DayWeatherBean implements Serializable {

        public String skyconValue;

        public String skyconDesc;

        public TemperatureBean temperature;
    }

    @Keep
    public static class TemperatureBean implements Serializable {

        public int avg;
    }
}
