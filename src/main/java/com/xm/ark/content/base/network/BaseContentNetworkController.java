/*
 * Base for network controllers that tear themselves down along with the hosting activity. When the
 * context resolves to a ComponentActivity, the controller observes that activity's lifecycle and
 * calls destroy on ON_DESTROY.
 */
package com.xm.ark.content.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.content.base.utils.ContextCompat;

import org.json.JSONObject;

import unnamed.NetController;
import unnamed.ResponseParser;

public abstract class BaseContentNetworkController extends BaseNetController implements LifecycleEventObserver {

    private Lifecycle lifecycle;

    public BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ContextCompat.getActivity(context);
        if (activity instanceof ComponentActivity) {
            lifecycle = ((ComponentActivity) activity).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    public NetController getNetController() {
        return NetController.getInstance(mContext);
    }

    @CallSuper
    @Override
    public void destroy() {
        // Unhooking first and then nulling the field means a second destroy, such as one from
        // ON_DESTROY after a manual call, skips removal; super.destroy still runs each time.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
        super.destroy();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    }

    /**
     * Only attaches the parser that turns the JSONObject response into T; nothing is sent from
     * here.
     */
    public <T> void loadRequest(ContentRequest<T> request, ResponseParser<T, JSONObject> parser) {
        request.setParser(parser);
    }
}
