/*
 * EventBus message pairing a what code with an optional sign-in award bean; the one-argument
 * constructor leaves data null.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;

public class SignInJddDataEvent {

    private final int what;
    private final SignInJddAwardBean data;

    public SignInJddDataEvent(int what) {
        this(what, null);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public SignInJddAwardBean getData() {
        return data;
    }
}
