/*
 * Converts an ad statistics bean to an org.json object by serializing it with fastjson and parsing
 * the text back. A parse failure yields an empty object.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计数据转成上报事件的属性
 */
public class StatsEventBuilder {

    public static JSONObject build(StatisticsAdBean bean) {
        try {
            return new JSONObject(JSON.toJSONString(bean));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
