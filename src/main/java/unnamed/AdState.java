/*
 * Result wrapper whose code is one of the idle, loaded or error states, with optional data, passed
 * to BaseResult.
 */
package unnamed;

import com.xm.ark.base.common.BaseResult;

public class AdState extends BaseResult<Object> {

    public static final int STATE_IDLE =0;

    public static final int STATE_LOADED=1;

    public static final int STATE_ERROR=2;

    public AdState(int code) {
        super(code);
    }

    public AdState(int code, Object data) {
        super(code, data);
    }
}
