/*
 * Base class that lets an ad loader follow an Activity's lifecycle. getLifecycleObserver lazily
 * creates one AutoUnregisterLifeObserver. Its callbacks go through private final handlers that log
 * and then call the overridable no-op hooks, so subclasses override only the hooks. Before each
 * show, preDoShow re-registers that observer on the Activity through reInitObservable. After a
 * show, postDoShow removes the views from the container, passing removeObserver as a callback,
 * when the given type matches one of the listed source types. The Observable from
 * LifecycleObservables is kept so the same observer can be detached later.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleObservables;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 功能描述：生命周期管理类
 */
public abstract class LifeCycleLoader {

    private String tag = SceneStringResolver.parse("");

    /**
     * Created once by getLifecycleObserver and reused afterwards, so the instance that was
     * registered is the one removeObserver detaches.
     */
    protected LifecycleObserver lifecycleObserver;

    /**
     * Handle from the latest LifecycleObservables.observe call. It stays null until
     * reInitObservable runs with a live Activity.
     */
    protected LifecycleObservables.Observable observable;

    // ---------------- 以下是生命周期 -------------------

    final private void handlerOnCreate() {
        LogUtils.logi(tag(), this + SceneStringResolver.parse(""));
        onCreate();
    }

    final private void handlerOnDestroy() {
        LogUtils.logi(tag(), this + SceneStringResolver.parse(""));
        onDestroy();
    }

    final private void handlerOnPause() {
        LogUtils.logi(tag(), this + SceneStringResolver.parse(""));
        onPause();
    }

    final private void handlerOnResume() {
        LogUtils.logi(tag(), this + SceneStringResolver.parse(""));
        onResume();
    }

    final private void handlerOnStart() {
        LogUtils.logi(tag(), this + SceneStringResolver.parse(""));
        onStart();
    }

    final private void handlerOnStop() {
        LogUtils.logi(tag(), this + SceneStringResolver.parse(""));
        onStop();
    }

    private String tag() {
        // Subclasses that are AdLoaders log under their AD_LOG_TAG. All other subclasses use the
        // local tag.
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    /**
     * Linear scan: views are removed only if some entry's getType() equals specialType. An empty
     * array removes nothing, and a null viewGroup is skipped even when a type matches.
     */
    protected void checkAndRemoveInSpecialType(ViewGroup viewGroup, int specialType, AdSourceType[] integers) {
        boolean specialTypeOf = false;
        for (AdSourceType t : integers) {
            if (t.getType() == specialType) {
                specialTypeOf = true;
                break;
            }
        }
        if (specialTypeOf) {
            if (viewGroup != null) {
                AdViewController.removeViews(viewGroup, null, this::removeObserver);
            }
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onDestroy2() {
                    // AutoUnregisterLifeObserver reports destruction through onDestroy2 rather
                    // than onDestroy, so that callback is the one routed to the destroy handler.
                    handlerOnDestroy();
                }

                @Override
                public void onCreate() {
                    handlerOnCreate();
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                }
            };
        }
        return lifecycleObserver;
    }

    // --------------------- 以上是生命周期------------------------------

    protected void postDoShow(ViewGroup viewGroup, int integer, AdSourceType[] integers) {
        // 检测并且移除特殊类型的广告
        checkAndRemoveInSpecialType(viewGroup, integer, integers);
    }

    protected void preDoShow(Activity activity) {
        // 每次显示之前，新建Observe事件
        reInitObservable(activity);
    }

    protected void reInitObservable(Activity activity) {

        // The previous registration is detached first, so repeated shows do not leave the observer
        // registered through an older handle.
        removeObserver();

        // A null or destroyed Activity gets no new registration.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        observable = LifecycleObservables.observe(activity, getLifecycleObserver());
    }

    protected void removeObserver() {
        if (observable != null) {
            // Logs under the local tag, not tag(), even when the subclass is an AdLoader.
            LogUtils.logi(tag, SceneStringResolver.parse(""));

            observable.removeObserver(getLifecycleObserver());
        }
    }

}
