package unnamed;

import java.util.List;

/**
 * 上报外观类，所有调用转发给 ReportManager
 */
public class ReportFacade {

    /**
     * 事件上报接口
     *
     * @param type       类型
     * @param weight     权重
     * @param sumWeight  总权重
     * @param positionId 广告位id列表
     */
    public static void reportEvent(int type, int weight, int sumWeight, List<String> positionId) {
        ReportManager.getInstance().reportEvent(type, weight, sumWeight, positionId);
    }

    /**
     * 上报接口
     *
     * @param adType     广告类型
     * @param providerId 服务商
     * @param positionId 广告位id
     */
    public static void reportSimple(String adType, String providerId, String positionId) {
        ReportManager.getInstance().reportSimple(adType, providerId, positionId);
    }

    /**
     * 带数值上报
     * @param adType     广告类型
     * @param providerId 服务商
     * @param positionId 广告位id
     * @param cost       数值
     * @param requestId  请求id
     */
    public static void reportWithValue(String adType, String providerId, String positionId, int cost, String requestId) {
        ReportManager.getInstance().reportWithValue(adType, providerId, positionId, cost, requestId);
    }

    /**
     * 查询上报状态
     *
     * @param positionId     广告位id
     * @param adOwner        服务商
     * @param adType         广告类型
     * @param checkLimitReq  是否计算请求限制
     * @param checkLimitShow 是否计算展示限制
     * @return 上报状态
     */
    public static int queryStatus(String positionId, String adOwner, String adType, boolean checkLimitReq, boolean checkLimitShow) {
        return ReportManager.getInstance().queryStatus(positionId, adOwner, adType, checkLimitReq, checkLimitShow);
    }

}
