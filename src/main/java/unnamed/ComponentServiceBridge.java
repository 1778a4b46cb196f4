/*
 * Forwards configuration calls to a component service that is found by reflection on first use,
 * with a fallback implementation when that lookup fails. Each forwarding method checks the shared
 * initialized flag. When the flag is set, the call goes to the service at once; otherwise it is
 * wrapped in a task and queued. initSdkAndRunTasks runs startup in a fixed order: reflective SDK
 * init, then the early tasks, then the service's init, then the deferred tasks.
 * initWithApplication also installs, once per process, a lifecycle listener that keeps a persisted
 * count of started activities and a persisted flag that is set on a counted start and cleared when
 * the count returns to zero.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alpha.io.util.SoMMKVUtils;
import com.blankj.utilcode.util.Utils;
import com.tt.union.IComponentService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 组件服务桥接器
 */
public class ComponentServiceBridge {

    /**
     * Cached service instance; once it is non-null, getService returns it without repeating the
     * reflective lookup.
     */
    public static IComponentService componentService;
    /**
     * getService sets this both on success and on fallback. So the first call to getService,
     * including one made from a queued task, switches every forwarding method from queuing to
     * direct calls.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Holds calls made before initialization; initSdkAndRunTasks runs them after the service's
     * init. The copy-on-write list lets tasks be added while another thread iterates over it.
     */
    public static CopyOnWriteArrayList<Runnable> deferredTasks = new CopyOnWriteArrayList<>();
    /**
     * Holds calls that must reach the service before its init; only setUnlockOldStyle2 queues
     * here.
     */
    public static CopyOnWriteArrayList<Runnable> earlyTasks = new CopyOnWriteArrayList<>();

    public static IComponentService getService() {
        if (componentService != null) {
            return componentService;
        }
        try {
            LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // Looks up a class by name and calls its public no-argument method with a null
            // receiver, which works only when that method is static.
            Class<?> componentServiceName =  Class.forName(StringDecryptor.decode(""));
            Method getInstanceName = componentServiceName.getMethod(StringDecryptor.decode(""));
            componentService = (IComponentService) getInstanceName.invoke(null);
            initialized.set(true);
        } catch (Exception e) {
            e.printStackTrace();
            String err = StringDecryptor.decode("") + e.getMessage();
            LogUtils.logd(StringDecryptor.decode(""), err);
            LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // 反射失败时使用备用实现
            componentService = new FallbackComponentService();
            initialized.set(true);
        }
        return componentService;
    }

    /**
     * Alias of getService, used by the reflective task below.
     */
    public static IComponentService obtainService() {
        return getService();
    }

    /**
     * 通过反射调用服务的方法，未初始化时延迟执行
     * @param msg 消息内容
     */
    public static void invokeServiceMethod(final String msg) {
        //执行某个类的某个具体方法
        final Runnable task = new Runnable() {

            @Override
            public void run() {
                String tag = StringDecryptor.decode("");
                try {
                    LogUtils.logd(tag, (StringDecryptor.decode("") + msg));
                    // Resolving the service here sets the initialized flag if nothing has set it
                    // yet.
                    IComponentService service = obtainService();
                    //反射实现类名
                    String className = StringDecryptor.decode("");
                    //反射获取类对象
                    Class<?> clazz  = Class.forName(className);
                    //获取方法
                    String methodName = StringDecryptor.decode("");
                    // The target method must be public and take exactly one String; the resolved
                    // service object is the receiver of the call.
                    Method method =  clazz.getMethod(methodName, String.class);
                    //执行方法
                    method.invoke(service, msg);
                } catch (ClassNotFoundException e) {
                    // Reflection failures are printed and dropped, so a missing class or method
                    // just skips the call.
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        };

        // Before initialization the task is queued with the message captured, and it runs after
        // the service's init.
        if (initialized.get()) {
            task.run();
        } else {
            deferredTasks.add(task);
        }
    }

    /**
     * 设置内容ID
     *
     * @param contentId 内容ID
     */
    public static void setContentId2(String contentId) {
        // All forwarding setters below follow this pattern: a direct call once initialized,
        // otherwise a lambda that captures the argument is queued in deferredTasks and replayed in
        // queue order after the service's init. Example: two calls made before init queue two
        // tasks, so the value from the later call is applied last.
        if (initialized.get()) {
            getService().setContentId(contentId);
        } else {
            final String temp = contentId;
            deferredTasks.add(() -> getService().setContentId(temp));
        }
    }

    /**
     * 初始化App对象
     *
     * @param application {@link Application}
     */
    public static void initWithApplication(Application application) {
        LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // registerCallbacks is forwarded or queued even when application is null; only the block
        // below checks for null.
        if (initialized.get()) {
            getService().registerCallbacks(application);
        } else {
            final Application app = application;
            deferredTasks.add(() -> getService().registerCallbacks(app));
        }

        // The guard flag is set first, so the storage init and the listener registration happen
        // once per process, however often this method is called.
        if (application != null && !lifecycleRegistered) {
            lifecycleRegistered = true;
            //初始化mmkv
            SoMMKVUtils.get().init(application);

            final String currentName = application.getPackageName();
            // The stored flag and counter are reset only in the main process, which is recognised
            // by its process name matching the package name; other processes keep whatever values
            // are stored.
            if (currentName.equals(AppUtils.getCurProcessName(application))) {
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                SoMMKVUtils.get().putBoolean(StringDecryptor.decode(""), false);
                SoMMKVUtils.get().putInt(StringDecryptor.decode(""), 0);
            }

            Application.ActivityLifecycleCallbacks linstener = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    String activityName = activity.getLocalClassName();
                    // Activities whose local class name contains any of four fixed substrings are
                    // left out of the count.
                    if (activityName.contains(StringDecryptor.decode("")) ||
                            activityName.contains(StringDecryptor.decode("")) ||
                            activityName.contains(StringDecryptor.decode("")) ||
                            activityName.contains(StringDecryptor.decode(""))) {
                        return;
                    }

                    // Each counted start raises the stored counter by one and sets the flag if it
                    // was unset. Example: two activities started after a reset give a counter of 2
                    // and a flag of true.
                    boolean isManualStart = SoMMKVUtils.get().getBoolean(StringDecryptor.decode(""), false);
                    int count = SoMMKVUtils.get().getInt(StringDecryptor.decode(""), 0);
                    count = count + 1;
                    SoMMKVUtils.get().putInt(StringDecryptor.decode(""), count);
                    if (!isManualStart) {
                        SoMMKVUtils.get().putBoolean(StringDecryptor.decode(""), true);
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    String activityName = activity.getLocalClassName();
                    // Stops are filtered by four substring checks before the counter is touched.
                    if (activityName.contains(StringDecryptor.decode(""))
                            || activityName.contains(StringDecryptor.decode(""))
                            || activityName.contains(StringDecryptor.decode(""))
                            || activityName.contains(StringDecryptor.decode(""))) {
                        return;
                    }

                    boolean isManualStart = SoMMKVUtils.get().getBoolean(StringDecryptor.decode(""), false);
                    int count = SoMMKVUtils.get().getInt(StringDecryptor.decode(""), 0);
                    // The counter stops at zero, so a stop with no matching counted start cannot
                    // make it negative.
                    if (count > 0) {
                        count--;
                    }
                    SoMMKVUtils.get().putInt(StringDecryptor.decode(""), count);
                    // The flag is cleared only when the last counted activity stops. Continuing
                    // the example: the two stops bring the counter to 1 and then 0, and the second
                    // stop clears the flag.
                    if (count == 0 && isManualStart) {
                        SoMMKVUtils.get().putBoolean(StringDecryptor.decode(""), false);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
            // The listener is registered on the Application, so it sees this process's activities.
            application.registerActivityLifecycleCallbacks(linstener);
        }
    }

    /**
     * 测试模式
     *
     * @param isTestMode 是否是测试模式
     */
    public static void updateTestMode2(boolean isTestMode) {
        // Before init, the boolean is captured by value, so the queued task applies the mode
        // passed at call time.
        if (initialized.get()) {
            getService().updateTestMode(isTestMode);
        } else {
            final boolean temp = isTestMode;
            deferredTasks.add(() -> getService().updateTestMode(temp));
        }
    }

    /**
     * 通过SceneSdk请求配置
     */
    public static synchronized void requestConfigBySceneSdk2() {
        // This forwarder is static synchronized, so it shares the class lock with initSdk and
        // initSdkAndRunTasks and cannot interleave with them.
        if (initialized.get()) {
            getService().requestConfigBySceneSdk();
        } else {
            deferredTasks.add(() -> getService().requestConfigBySceneSdk());
        }
    }

    /**
     * 设置是否减半
     *
     * @param isHalfTimes 是否减半
     */
    public static void setIsHalfTimes2(boolean isHalfTimes) {
        if (initialized.get()) {
            getService().setIsHalfTimes(isHalfTimes);
        } else {
            final boolean temp = isHalfTimes;
            deferredTasks.add(() -> getService().setIsHalfTimes(temp));
        }
    }

    /**
     * 设置是否写日志文件
     *
     * @param isWriteLogFile 是否写日志文件
     */
    public static void setWriteLogFile2(boolean isWriteLogFile) {
        if (initialized.get()) {
            getService().setWriteLogFile(isWriteLogFile);
        } else {
            final boolean temp = isWriteLogFile;
            deferredTasks.add(() -> getService().setWriteLogFile(temp));
        }
    }

    /**
     * Guard for the one-time block in initWithApplication.
     */
    public static boolean lifecycleRegistered = false;

    public static void useCustomLockScreenStyle2() {
        if (initialized.get()) {
            getService().useCustomLockScreenStyle();
        } else {
            deferredTasks.add(() -> getService().useCustomLockScreenStyle());
        }
    }

    /**
     * Before initialization this returns false without resolving the service, so this query does
     * not trigger the reflective lookup. Afterwards it reports the service's own state, which can
     * differ from the bridge's flag.
     */
    public static boolean isInitialized2() {
        if (initialized.get()) {
            return getService().isInitialized();
        }
        return false;
    }

    public static void setShownCountHandler2(IComponentService.IShownCountHandler handler) {
        if (initialized.get()) {
            getService().setShownCountHandler(handler);
        } else {
            // The handler reference itself is queued, so the service later receives the same
            // object the caller passed.
            final IComponentService.IShownCountHandler h = handler;
            deferredTasks.add(() -> getService().setShownCountHandler(h));
        }
    }

    /**
     * 设置是否显示流量广告
     * @param sysShowFlowAD 是否显示
     */
    public static void setSysShowFlowAD2(boolean sysShowFlowAD) {
        if (initialized.get()) {
            getService().setSysShowFlowAD(sysShowFlowAD);
        } else {
            final boolean temp = sysShowFlowAD;
            deferredTasks.add(() -> getService().setSysShowFlowAD(temp));
        }
    }

    public static void testPageResultReport2() {

        if (initialized.get()) {
            getService().testPageResultReport();
        } else {
            deferredTasks.add(() -> getService().testPageResultReport());
        }
    }

    /**
     * 设置是否允许打印logcat
     * @param isLogEnabled
     * Logcat日志开关
     */
    public static void setLogcatEnabled2(boolean isLogEnabled) {
        if (initialized.get()) {
            getService().setLogcatEnabled(isLogEnabled);
        } else {
            final boolean temp = isLogEnabled;
            deferredTasks.add(() -> getService().setLogcatEnabled(temp));
        }
    }


    /**
     * 设置当前OA状态开关
     * @param isOAEnable
     * OA开关
     */
    public static void setOAEnabled2(boolean isOAEnable) {
        if (initialized.get()) {
            getService().setOAEnabled(isOAEnable);
        } else {
            final boolean temp = isOAEnable;
            deferredTasks.add(() -> getService().setOAEnabled(temp));
        }
    }

    /**
     * 系统配置 是否关闭老样式
     * @param useOldStyle 老样式开关
     */
    public static void setSysCloseOldStyle2(boolean useOldStyle) {
        if (initialized.get()) {
            getService().setSysCloseOldStyle(useOldStyle);
        } else {
            final boolean temp = useOldStyle;
            deferredTasks.add(() -> getService().setSysCloseOldStyle(temp));
        }
    }

    /**
     * 设置是否使用旧的解锁样式，初始化前设置时会在init之前执行
     * @param value 是否使用旧的解锁样式
     */
    public static void setUnlockOldStyle2(boolean value) {
        // Unlike the other setters, this one queues into earlyTasks, so a value set before
        // initialization reaches the service ahead of its init call rather than after it.
        if (initialized.get()) {
            getService().setUnlockOldStyle(value);
        } else {
            final boolean temp = value;
            earlyTasks.add(() -> getService().setUnlockOldStyle(temp));
        }
    }

    /**
     * 设置自动启动处理器
     *
     * @param handler 自动启动处理接口
     */
    public static void setAutoStartHandler2(IComponentService.IAutoStartHandler handler) {
        if (initialized.get()) {
            getService().setAutoStartHandler(handler);
        } else {
            final IComponentService.IAutoStartHandler temp = handler;
            // As with the other handlers, the object is held by the queued lambda until the
            // deferred tasks run.
            deferredTasks.add(() -> getService().setAutoStartHandler(temp));
        }
    }

    /**
     * 设置计时任务处理器
     *
     * @param handler 计时任务处理接口
     */
    public static void setTimeTaskHandler2(IComponentService.ITimeTaskHandler handler) {
        if (initialized.get()) {
            getService().setTimeTaskHandler(handler);
        } else {
            final IComponentService.ITimeTaskHandler temp = handler;
            deferredTasks.add(() -> getService().setTimeTaskHandler(temp));
        }
    }

    /**
     * 设置测试处理器
     *
     * @param testHandler 测试处理器接口
     */
    public static void setTestHandler2(IComponentService.ITestHandler testHandler) {
        if (initialized.get()) {
            getService().setTestHandler(testHandler);
        } else {
            final IComponentService.ITestHandler temp = testHandler;
            deferredTasks.add(() -> getService().setTestHandler(temp));
        }
    }

    /**
     * 设置是否显示开屏广告
     * @param isShowSplashAd 是否显示开屏
     */
    public static void setSysShowSplashAd2(boolean isShowSplashAd) {
        if (initialized.get()) {
            getService().setSysShowSplashAd(isShowSplashAd);
        } else {
            final boolean temp = isShowSplashAd;
            deferredTasks.add(() -> getService().setSysShowSplashAd(temp));
        }
    }

    /**
     * 强制请求配置
     * @param type 请求参数
     */
    public static void requestConfigForce2(int type) {
        if (initialized.get()) {
            getService().requestConfigForce(type);
        } else {
            // The request type is captured by value; the queued task sends the type given at call
            // time.
            final int temp = type;
            deferredTasks.add(() -> getService().requestConfigForce(temp));
        }
    }

    /**
     * 设置是否启用新的SceneOS
     */
    public static void setNewSceneOSEnable2(boolean isFloat) {
        if (initialized.get()) {
            getService().setNewSceneOSEnable(isFloat);
        } else {
            final boolean temp = isFloat;
            deferredTasks.add(() -> getService().setNewSceneOSEnable(temp));
        }
    }

    /**
     * 设置是否启用前台方式
     * @param isForegroundEnable 是否启用，true 是，false 否
     */
    public static void setForegroundEnable2(boolean isForegroundEnable) {
        if (initialized.get()) {
            getService().setForegroundEnable(isForegroundEnable);
        } else {
            final boolean temp = isForegroundEnable;
            deferredTasks.add(() -> getService().setForegroundEnable(temp));
        }
    }

    /**
     * 设置壁纸服务存活时是否加倍间隔
     * @param value value
     */
    public static void setIsDoubleIntervalWhenWallpaperServiceAlive2(boolean value) {
        if (initialized.get()) {
            getService().setIsDoubleIntervalWhenWallpaperServiceAlive(value);
        } else {
            final boolean temp = value;
            // If called several times before init, every value is queued and the last one queued
            // is applied last.
            deferredTasks.add(() -> getService().setIsDoubleIntervalWhenWallpaperServiceAlive(temp));
        }
    }

    /**
     * 设置壁纸服务名字
     * @param wallpaperServiceName 壁纸服务全名
     */
    public static void setWallpaperServiceName2(String wallpaperServiceName) {
        if (initialized.get()) {
            getService().setWallpaperServiceName(wallpaperServiceName);
        } else {
            final String temp = wallpaperServiceName;
            // The service name string is passed through unchanged, including null.
            deferredTasks.add(() -> getService().setWallpaperServiceName(temp));
        }
    }

    /**
     * 设置是否开启安装引导
     * @param mIsInstallGuideEnable 安装引导是否可用
     */
    public static void setIsInstallGuideEnable2(boolean mIsInstallGuideEnable) {
        if (initialized.get()) {
            getService().setIsInstallGuideEnable(mIsInstallGuideEnable);
        } else {
            final boolean temp = mIsInstallGuideEnable;
            deferredTasks.add(() -> getService().setIsInstallGuideEnable(temp));
        }
    }

    /**
     * 设置是否加倍延迟初始化时间
     * @param isDoubleDelayInitTime 是否加倍
     */
    public static void setIsDoubleDelayInitTime2(boolean isDoubleDelayInitTime) {
        if (initialized.get()) {
            getService().setIsDoubleDelayInitTime(isDoubleDelayInitTime);
        } else {
            final boolean temp = isDoubleDelayInitTime;
            // Like the other deferred setters, this value only takes effect after the service's
            // init has run.
            deferredTasks.add(() -> getService().setIsDoubleDelayInitTime(temp));
        }
    }

    /**
     * 初始化SDK，appName传null
     * @param application Application {@link Application}
     * @param appId App的Id
     * @param channelId 渠道的Id
     * @param isTestMode 是否测试模式
     */
    public static synchronized void initSdk(Application application, String appId, String channelId, boolean isTestMode, int halfTime, String pkgName) {
        // Delegates to initSdkAndRunTasks with a null appName; every other argument passes through
        // unchanged.
        initSdkAndRunTasks(application, appId, channelId, null, isTestMode, halfTime, pkgName);
    }

    public static void setDummyFlag(boolean isFront) {
    }

    /**
     * 通过反射调用初始化方法
     * @param pkgName 包名
     */
    public static void initSdkByReflection(String pkgName) {
        try {
            LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
            //反射实现类名
            String packageName = StringDecryptor.decode("");
            //反射获取类对象
            Class<?> clazz = Class.forName(packageName);
            // Looks up a public method taking a Context and two Strings. Because it is called as a
            // static method, the class object passed to invoke serves only as a receiver that
            // static calls ignore.
            Method method = clazz.getMethod(StringDecryptor.decode(""), Context.class, String.class, String.class);
            // The context comes from the Utils global application, not from a parameter, and the
            // third argument is a fixed decoded constant.
            method.invoke(clazz, Utils.getApp(), pkgName, StringDecryptor.decode(""));
            LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }catch (Exception e) {
            e.printStackTrace();
            String err = StringDecryptor.decode("") + e.getMessage();
            LogUtils.logd(StringDecryptor.decode(""), err);
        }
    }

    /**
     * 反射初始化后先执行提前任务，再初始化服务并执行延迟任务
     * @param application Application {@link Application}
     * @param appId App的Id
     * @param channelId 渠道的Id
     * @param appName 渠道Name
     * @param isTestMode 是否测试模式
     */
    public static synchronized void initSdkAndRunTasks(Application application, String appId, String channelId, String appName, boolean isTestMode, int halfTime, String pkgName) {
        // Reflective SDK init runs first, then the early tasks, so values from setUnlockOldStyle2
        // reach the service before its init.
        initSdkByReflection(pkgName);
        // Whichever runs first, an early task or the init call below, calls getService, which sets
        // the initialized flag. Forwarding calls made after that point go straight to the service
        // instead of being queued.
        for (Runnable task : earlyTasks) {
            task.run();
        }
        getService().init(application, appId, channelId, appName, isTestMode, halfTime);
        // Deferred tasks run in the order they were queued, after init. Neither list is emptied
        // here, so calling this method again replays every queued task.
        for (Runnable task : deferredTasks) {
            task.run();
        }
    }

    /**
     * Returns a fixed tag string produced by StringDecryptor.
     */
    public static String getTag() {
        return StringDecryptor.decode("");
    }
}
