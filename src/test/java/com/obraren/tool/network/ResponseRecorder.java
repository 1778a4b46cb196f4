package com.obraren.tool.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.network.response.IResponse;

/** Records a request's answer; made as an anonymous subclass, from which the tool reads the response type. */
public abstract class ResponseRecorder<T> implements IResponse<T> {
    private volatile String result;

    @Override
    public void onSuccess(T response) {
        result = "success " + response;
    }

    @Override
    public void onFailure(String code, String msg) {
        result = "failure " + code;
    }

    public String await() throws InterruptedException {
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }
}
