/*
 * Callback for a server step-count fetch: one method receives the count, the other signals
 * failure.
 */
package unnamed;

/**
 * 服务端步数的获取结果
 */
public interface FetchCallback {

    void onStepFetched(int serverStep);

    void onFetchFailed();
}
