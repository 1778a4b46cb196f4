/*
 * Carries a withdraw failure as an int code, a message, or both. The one-argument constructors
 * leave the other field at its default, 0 for the code or null for the message.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError {
    private int code;
    private String message;

    public WithdrawError(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public WithdrawError(String msg){
        this.message = msg;
    }

    public WithdrawError(int code,String msg){
        this.code = code;
        this.message = msg;
    }
}
