/*
 * Holds one live weather snapshot parsed by fastjson. Each JSONField name maps a JSON key onto a
 * public field, and the aqiList and lifeIndices lists are filled from nested arrays of the same
 * payload. The class is Serializable, and so are AqiListBean and GasBean. @Keep preserves the
 * field names that reflective mapping relies on when the build shrinks code. getGasList turns the
 * six flat pollutant fields into a list for display. aqiSuggestMeasures has no JSONField
 * annotation, so any mapping for it goes by its plain field name.
 */
package com.zensaza.toolwidgets.data;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecryptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实况数据
 */
@Keep
public class RealTimeBean implements Serializable {
    /**
     * 当前温度
     */
    @JSONField(name = "temperature")
    public int temperature;

    /**
     * 湿度
     */
    @JSONField(name = "humidity")
    public String humidity;

    /**
     * 风向
     */
    @JSONField(name = "windDirection")
    public String windDirection;
    /**
     * 風力
     */
    @JSONField(name = "windSpeed")
    public String windSpeed;

    /**
     * 本地名
     */
    @JSONField(name = "reverseCode")
    public String reverseCode;

    /**
     * 体感温度
     */
    @JSONField(name = "apparentTemperature")
    public double apparentTemperature;
    /**
     * 气压
     */
    @JSONField(name = "pressure")
    public String pressure;
    /**
     * 能见度
     */
    @JSONField(name = "visibility")
    public int visibility;

    /**
     * 日出时间
     */
    @JSONField(name = "sunriseTime")
    public String sunriseTime;
    /**
     * 日落时间
     */
    @JSONField(name = "sunsetTime")
    public String sunsetTime;

    /**
     *  天气现象
     */
    @JSONField(name = "skycon")
    public String skycon;
    /**
     * 天气现象类型
     */
    @JSONField(name = "skyconType")
    public String skyconType;

    /**
     * 白天的天气
     */
    @JSONField(name = "daytimeWeather")
    public String daytimeWeather;

    /**
     * 夜间的天气
     */
    @JSONField(name = "nightWeather")
    public String nightWeather;

    /**
     * 天气变化简述
     */
    @JSONField(name = "weatherChangeDesc")
    public String weatherChangeDesc;
    /**
     * Integer air quality index; aqiList holds summary entries with min, average and max values.
     */
    @JSONField(name = "aqi")
    public int aqi;
    @JSONField(name = "aqiList")
    public List<AqiListBean> aqiList;


    /**
     * pm25 through o3 are raw pollutant readings. getGasList copies each one into a GasBean in
     * declaration order.
     */
    @JSONField(name = "pm25")
    public int pm25;
    @JSONField(name = "pm10")
    public int pm10;
    @JSONField(name = "so2")
    public int so2;
    @JSONField(name = "no2")
    public int no2;
    @JSONField(name = "co")
    public int co;
    @JSONField(name = "o3")
    public int o3;
    /**
     * aqi排行
     */
    @JSONField(name = "ranking")
    public int ranking;
    /**
     * aqi总排行数
     */
    @JSONField(name = "rankTotal")
    public int rankTotal;


    /**
     * 舒适度描述
     */
    @JSONField(name = "comfortDesc")
    public String comfortDesc;

    /**
     * 自定义的气象评分
     */
    @JSONField(name = "comfortIndex")
    public int comfortIndex;

    /**
     * 短期内的天气描述
     */
    @JSONField(name = "forecastKeypoint")
    public String forecastKeypoint;

    /**
     * 生活指数
     */
    @JSONField(name = "lifeIndices")
    public List<LifeIndicesBean> lifeIndices;

    /**
     * 紫外线描述
     */
    @JSONField(name = "ultravioletDesc")
    public String ultravioletDesc;
    /**
     * Numeric ultraviolet level that accompanies the text in ultravioletDesc.
     */
    @JSONField(name = "ultravioletIndex")
    public int ultravioletIndex;

    /**
     * AQI建议措施
     */
    public String aqiSuggestMeasures;





    /**
     * Builds a new list on every call, always with six entries in the order pm25, pm10, so2, no2,
     * co, o3. Each entry takes its name and symbol from StringDecryptor and its value from the
     * matching int field. A reading absent from the JSON stays at its default of 0 and still
     * appears. Changing the returned list does not affect the bean.
     */
    public List<GasBean> getGasList(){
        List<GasBean> list = new ArrayList<>();
        GasBean gasPM25 = new GasBean();
        gasPM25.name = StringDecryptor.decode("");
        gasPM25.symbol = StringDecryptor.decode("");
        gasPM25.value = pm25;
        list.add(gasPM25);

        GasBean gasPM10 = new GasBean();
        gasPM10.name = StringDecryptor.decode("");
        gasPM10.symbol = StringDecryptor.decode("");
        gasPM10.value = pm10;
        list.add(gasPM10);

        GasBean gasSO2 = new GasBean();
        gasSO2.name = StringDecryptor.decode("");
        gasSO2.symbol = StringDecryptor.decode("");
        gasSO2.value = so2;
        list.add(gasSO2);

        GasBean gasNO2 = new GasBean();
        gasNO2.name = StringDecryptor.decode("");
        gasNO2.symbol = StringDecryptor.decode("");
        gasNO2.value = no2;
        list.add(gasNO2);

        GasBean gasCO = new GasBean();
        gasCO.name = StringDecryptor.decode("");
        gasCO.symbol = StringDecryptor.decode("");
        gasCO.value = co;
        list.add(gasCO);

        GasBean gasO3 = new GasBean();
        gasO3.name = StringDecryptor.decode("");
        gasO3.symbol = StringDecryptor.decode("");
        gasO3.value = o3;
        list.add(gasO3);

        return list;
    }



    /**
     * One AQI summary entry with minimum, average and maximum values, each with a text
     * description.
     */
    public static class AqiListBean implements Serializable{

        /**
         * 平均
         */
        @JSONField(name = "avg")
        public int avg;

        /**
         * 最小
         */
        @JSONField(name = "min")
        public int min;

        /**
         * 最大
         */
        @JSONField(name = "max")
        public int max;
        /**
         * avgDesc, minDesc and maxDesc describe avg, min and max respectively.
         */
        @JSONField(name = "avgDesc")
        public String avgDesc;
        @JSONField(name = "minDesc")
        public String minDesc;
        @JSONField(name = "maxDesc")
        public String maxDesc;
    }

    /**
     * One pollutant row with a display name, a chemical symbol and an integer reading. getGasList
     * fills it from the bean's fields even though it also carries JSONField names.
     */
    public static class GasBean implements Serializable{

        @JSONField(name = "name")
        public String name;
        /**
         * 化学符号
         */
        @JSONField(name = "symbol")
        public String symbol;
        /**
         * 数值
         */
        @JSONField(name = "value")
    public int value;
    }


}
