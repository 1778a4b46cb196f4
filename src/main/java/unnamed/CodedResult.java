/*
 * A BaseResult that passes an optional code and data through to the base constructors and names
 * the integer codes 1 through 12 as constants.
 */
package unnamed;

import com.xm.ark.base.common.BaseResult;

public class CodedResult extends BaseResult {

    public CodedResult() {
    }

    public CodedResult(int code) {
        super(code);
    }

    public CodedResult(int code,Object data) {
        super(code,data);
    }

    /**
     * Each constant's name only repeats its value.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
}
