package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.activity.IBaseView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter<T extends IBaseView> implements Lifecycle {

    protected Context appContext;
    protected boolean destroyed;
    protected T view;

    public BasePresenter(Context context, T view) {
        this.view = new WeakReference<T>(view).get();
        this.appContext = context.getApplicationContext();
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected void postRunnable(Runnable runnable) {
        WorkerThreads.runOnMain(runnable);
    }

    public void detach() {
        this.destroyed = true;
        this.view = null;
        this.appContext = null;

        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        destroy();
    }

    protected boolean needsEventBus() {
        return false;
    }
}
