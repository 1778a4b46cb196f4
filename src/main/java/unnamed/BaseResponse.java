/*
 * Gson-mapped base for responses whose resp_common object carries a ret code, which isSuccess
 * reads, with 0 meaning success.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("resp_common")
    private ResponseCommon respCommon;

    public ResponseCommon getRespCommon() {
        return respCommon;
    }

    /**
     * Needs resp_common in the payload, as respCommon is dereferenced unchecked.
     */
    public boolean isSuccess() {
        return respCommon.code == 0;
    }

    public static class ResponseCommon {
        @SerializedName("ret")
        private int code;

        public int getCode() {
            return code;
        }
    }
}
