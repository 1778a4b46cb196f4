/*
 * Declares callbacks for a tagged transfer's start, progress, pause, completion and error. It also
 * exposes one EventReporter, which sends a named event with an optional value and a device id to
 * StatisticsManager.
 */
package unnamed;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public interface StatsReporter {
  void onCompleted(String tag);

  void onProgress(String tag, int soFarBytes, long totalBytes);

  void onError(String tag);

  void onStarted(String tag);

  void onPaused(String tag);

  static EventReporter getInstance() {
    return EventReporter.INSTANCE;
  }

  /** 带设备号的事件上报 (激活前也可用) */
  final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public void report(String event, String value, String deviceId) {
      Map<String, Object> properties = new HashMap<>();
      // A null value leaves its key out, while the device id is always put, even when it is null.
      if (value != null) {
        properties.put(SceneStringResolver.resolve(""), value);
      }
      properties.put(SceneStringResolver.resolve(""), deviceId);
      StatisticsManager.getInstance(AdCoreConfig.getContext()).trackEvent(event, properties);
    }
  }
}
