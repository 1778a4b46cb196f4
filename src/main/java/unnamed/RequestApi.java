/*
 * Static entry points for home-screen requests. Each builds its URL with NetworkInfo2.getUrl and
 * hands the typed result to the caller's IResponse. Main tabs, ad count, calendar state and
 * Kuaishou media info are fetched by GET, the last with the type added as a parameter. The guide
 * reward and the calendar confirmation are sent by POST without parameters. No method returns a
 * value or waits for the reply; results arrive only through the callback.
 */
package unnamed;

import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.KuaishouMediaBean;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

/**
 * 首页的请求: 底部页签, 广告次数, 快手媒体, 新手引导奖励, 日历提醒
 */
public class RequestApi {

    /**
     * Completion callback that carries no result; no method in this class takes or calls it.
     */
    public interface RequestCallback {
        void onDone();
    }

    public static void getMainTabs(IResponse<List<MainTabBean>> iResponse) {
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .execute(iResponse);
    }

    public static void getAdCount(IResponse<Integer> iResponse) {
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .execute(iResponse);
    }

    public static void getKuaishouMedia(int type, IResponse<KuaishouMediaBean> iResponse) {
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .addParam(StringDecryptor.decode(""), type)
                .execute(iResponse);
    }

    public static void getGuideReward(IResponse<GuideRewardInfo> iResponse) {
        RequestFactory.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .execute(iResponse);
    }

    public static void getCalendar(IResponse<CalendarResponse> iResponse) {
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .execute(iResponse);
    }

    public static void confirmCalendar(IResponse<CalendarResponse> iResponse) {
        RequestFactory.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .execute(iResponse);
    }
}
