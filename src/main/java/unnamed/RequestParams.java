/*
 * Holds a request's numeric type, its name and two parameter maps, one of string values and one of
 * arbitrary objects. The fields are fixed at construction, but the getters return the same map
 * instances that were passed in, so changes made through them are seen by every holder.
 */
package unnamed;

import java.util.HashMap;

public class RequestParams {
    private final int type;
    private final String name;
    private final HashMap<String, String> stringParams;
    private final HashMap<String, Object> objectParams;

    public RequestParams(int type, String name, HashMap<String, String> stringParams, HashMap<String, Object> objectParams) {
        this.type = type;
        this.name = name;
        this.stringParams = stringParams;
        this.objectParams = objectParams;
    }

    public HashMap<String, Object> getObjectParams() {
        return objectParams;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, String> getStringParams() {
        return stringParams;
    }

    public int getType() {
        return type;
    }
}
