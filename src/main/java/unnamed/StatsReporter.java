package unnamed;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public interface StatsReporter {
  void reportRequest(String posId);

  void reportError(String posId, int errorCode, long adError);

  void reportShow(String posId);

  void reportClick(String posId);

  void reportClose(String posId);

  static EventReporter getInstance() {
    return EventReporter.INSTANCE;
  }

  /** 带设备号的事件上报 (激活前也可用) */
  final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public void report(String event, String value, String deviceId) {
      Map<String, Object> properties = new HashMap<>();
      if (value != null) {
        properties.put(SceneStringResolver.resolve(""), value);
      }
      properties.put(SceneStringResolver.resolve(""), deviceId);
      StatisticsManager.getInstance(AdCoreConfig.getContext()).trackEvent(event, properties);
    }
  }
}
