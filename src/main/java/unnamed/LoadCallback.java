/*
 * Holds state codes from 0 to 4, plus callbacks for a successful load or an int error code.
 */
package unnamed;

public interface LoadCallback {
    int STATE_CLOSED = 2;
    int STATE_FAILED = 4;
    int STATE_IDLE = 0;
    int STATE_LOADING = 3;
    int STATE_SHOWING = 1;
    void onError(int i);

    void onSuccess();
}
