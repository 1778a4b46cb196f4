package unnamed;

import com.nearme.instant.router.Instant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json形式构造Query参数
 */
public final class InstantJsonBuilder extends Instant.FromBuilder {
    private Map<String, String> params = new HashMap<>();

    @Override
    public final String build() {
        JSONObject obj = new JSONObject();
        try {
            for (String key : params.keySet()) {
                obj.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public final Instant.FromBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public final Instant.FromBuilder setScene(String scene) {
        params.put("m", scene);
        return this;
    }

    @Override
    public final Instant.FromBuilder setTraceId(String traceId) {
        params.put("t", traceId);
        return this;
    }
}
