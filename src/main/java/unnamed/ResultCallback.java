/*
 * Reports either a failure message, or success with a plugin id and path.
 */
package unnamed;

public interface ResultCallback {

    void onFailure(String errMsg);

    void onSuccess(String pluginId, String path);
}
