/*
 * Result type for ad errors, carrying a code and optional message through the base class, with
 * zero marking success.
 */
package unnamed;

import com.xm.ark.base.common.BaseResult;

public class AdException extends BaseResult {

    public static final int SUCCESS_CODE = 0;

    public AdException() {

    }

    public AdException(int errorCode) {
        super(errorCode);
    }

    public AdException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
