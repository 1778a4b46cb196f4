/*
 * Wraps a Gson JsonObject that subclasses fill through the protected field and serialize with
 * toJsonString.
 */
package unnamed;

import com.google.gson.JsonObject;

/**
 * JSON数据持有者
 */
public class JsonHolder {

    protected JsonObject json;

    public JsonHolder() {
        json = new JsonObject();
    }

    public String toJsonString() {
        return json.toString();
    }
}
