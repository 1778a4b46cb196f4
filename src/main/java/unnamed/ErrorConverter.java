/*
 * Passes a VolleyError through unchanged and wraps any other exception as the cause of a new
 * VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;

/**
 * 请求异常转为 VolleyError
 */
public final class ErrorConverter {

    private ErrorConverter() {
    }

    public static VolleyError toVolleyError(Exception exception) {
        if (exception instanceof VolleyError) {
            return (VolleyError) exception;
        }
        return new VolleyError(exception);
    }
}
