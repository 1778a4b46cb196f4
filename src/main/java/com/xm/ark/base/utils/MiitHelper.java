package com.xm.ark.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 获取设备 OAID
 */
public class MiitHelper {

    private Handler requestOAIDHandler;
    private Runnable requestOAIDTimeoutRunnable;
    private static final long requestOAIDTimeout = 10000; // 获取oaid超时时间
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                if (_supplier == null || !_supplier.isSupported() || TextUtils.isEmpty(_supplier.getOAID())) {
                    if (requestOAIDHandler != null) {
                        requestOAIDHandler.removeCallbacks(requestOAIDTimeoutRunnable);
                        requestOAIDTimeoutRunnable = null;
                        requestOAIDHandler = null;
                    }
                    if (_listener != null) {
                        _listener.OnError(OAID_ERROR_NOT_SUPPORT);
                    }
                    return;
                }
                String oaId = _supplier.getOAID();
                if (_listener != null) {
                    if (requestOAIDHandler != null) {
                        requestOAIDHandler.removeCallbacks(requestOAIDTimeoutRunnable);
                        requestOAIDTimeoutRunnable = null;
                        requestOAIDHandler = null;
                    }
                    if (_listener != null) {
                        _listener.OnOAIDAvalid(oaId);
                    }
                    LogUtils.loge(null, SceneStringResolver.resolve("") + oaId);
                }
            }
        });
    }


    public interface AppIdsUpdater {
        public void OnOAIDAvalid(@NonNull String oaid);
        public void OnError(int error);
    }

    public static final int OAID_ERROR_INIT_ERROR = 1008611;
    public static final int OAID_ERROR_NOT_SUPPORT = 1008612;
    public static final int OAID_ERROR_LOAD_ERROR = 1008613;
    public static final int OAID_ERROR_UNKOWN_ERROR = 1008615;
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TIMEOUT = 500;
    public void getDeviceIds(Context context) {
        requestOAIDHandler = new Handler(Looper.getMainLooper());
        requestOAIDTimeoutRunnable = () -> {
            if (_listener == null) {
                return;
            }
            _listener.OnError(CODE_TIMEOUT);
            LogUtils.loge(null, SceneStringResolver.resolve(""));
            _listener = null;
        };
        requestOAIDHandler.postDelayed(requestOAIDTimeoutRunnable, requestOAIDTimeout);

        int errorCode;
        try {
            errorCode = CallFromReflect(context);
        } catch (Exception ex) {
            errorCode = OAID_ERROR_UNKOWN_ERROR;
        }

        switch (errorCode) {
            case OAID_ERROR_LOAD_ERROR:
            case OAID_ERROR_NOT_SUPPORT:
            case OAID_ERROR_INIT_ERROR:
            case OAID_ERROR_UNKOWN_ERROR:
                if (_listener != null) {
                    if (requestOAIDHandler != null) {
                        requestOAIDHandler.removeCallbacks(requestOAIDTimeoutRunnable);
                        requestOAIDTimeoutRunnable = null;
                        requestOAIDHandler = null;
                    }
                    LogUtils.loge(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                    _listener.OnError(errorCode);
                }
                break;
        }
    }
}
