/*
 * Tracks ad app downloads by tag and shows a custom notification with a pause/resume button for
 * each download that asked for one. Finished files are handed to the install reminder.
 * installOrDownload records the tag in the shared downloadBeans map and registers the downloader
 * listener and broadcast receiver. It then launches an installed app, opens the installer for a
 * downloaded file, or starts a download. Downloader callbacks and the notification button's
 * broadcast both route back through showNotification and startDownload, which use downloadBeans as
 * the lock for notification state. startBatchDownload separately downloads a filtered list of
 * spare ads one after another, reporting each step through ZhikeStatistics.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.SpareAdBean;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadPackageTracker;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadBean;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.ZhikeDownloader;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.adcore.utils.common.FileSizeUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdDownloadManager {

    /**
     * createPendingIntent writes these action and extra key values into the notification button's
     * intent, and the receiver filter built in registerListeners listens for actionName.
     */
    private static final String actionName = StringDecryptor.decode("");
    private static final String extraKey = StringDecryptor.decode("");
    private final Context appContext;
    /**
     * Set at the end of the first registerListeners call so that later calls skip adding the
     * listener and receiver again.
     */
    private volatile boolean receiverRegistered;
    /**
     * Tags whose downloads should show a notification; addDownload adds a tag only when
     * showNotification is true, and every access happens under the downloadBeans lock.
     */
    private Set<String> notifyingIds = new HashSet<>();
    /**
     * Download info keyed by tag, where the first addDownload for a tag wins and later calls for
     * it are ignored; its monitor also guards notifyingIds.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();
    /**
     * Downloader callbacks report events only for tags this manager added, because a missing bean
     * skips the event; showNotification also returns early for such tags.
     */
    private StatsReporter downloadListener = new StatsReporter(){

        @Override
        public void onStarted(String tag) {
            showNotification(tag);
            ZhikeDownloadBean bean = downloadBeans.get(tag);
            if (bean != null) {
                onDownloadEvent(StringDecryptor.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onError(String tag) {
            cancelNotification(tag);
            ZhikeDownloadBean bean = downloadBeans.get(tag);
            if (bean != null) {
                onDownloadEvent(StringDecryptor.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onPaused(String tag) {
            showNotification(tag);
            ZhikeDownloadBean bean = downloadBeans.get(tag);
            if (bean != null) {
                onDownloadEvent(StringDecryptor.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onProgress(String tag, int soFarBytes, long totalBytes) {
            synchronized (downloadBeans) {

                ZhikeDownloadBean bean = downloadBeans.get(tag);
                if (bean != null) {
                    long curr = System.currentTimeMillis();
                    // Limits redraws to about once per second per tag: if the last update was at
                    // 10000 ms, a callback at 10800 is skipped and one at 11001 redraws and stamps
                    // the new time.
                    if (curr - bean.getLastUpdateTime() > 1000) {
                        showNotification(tag);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
        }

        @Override
        public void onCompleted(String tag) {
            // Cancelling first means a completed download leaves no progress notification behind.
            cancelNotification(tag);
            ZhikeDownloadBean bean = downloadBeans.get(tag);
            if (bean != null) {

                onDownloadEvent(StringDecryptor.decode(""), bean.getPackageName());

                // The install reminder receives the file path derived from the bean's download
                // URL, which is the same path checked just below.
                InstallAppData appData = new InstallAppData();
                appData.setAdSource(StringDecryptor.decode(""));
                appData.setPackageName(bean.getPackageName());
                appData.setFilePath(ZhikeDownloader.getFilePath(bean.getDownloadUrl()));
                InstallReminderManager.getInstance().scan(appData);

                File file = new File(ZhikeDownloader.getFilePath(bean.getDownloadUrl()));
                // The install event is reported only when that path is an existing regular file.
                if (appContext != null && file.exists() && file.isFile()) {
                    onInstallEvent(StringDecryptor.decode(""), bean.getPackageName());
                }
            }
        }
    };

    /**
     * Set once at construction and used as the "when" of every notification, so all of them show
     * this same time.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Handles the notification button: for the matching action it reads the tag, restarts the
     * download when the status is -2, and otherwise pauses it and redraws so the button text
     * changes.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            if (action.equals(StringDecryptor.decode(""))) {
                String tag = intent.getStringExtra(StringDecryptor.decode(""));
                if (!TextUtils.isEmpty(tag)) {

                    int state = ZhikeDownloader.getStatus(tag);
                    if (state == -2) {
                        // The tag is already in downloadBeans, so addDownload keeps the existing
                        // bean and its package name instead of storing these nulls.
                        startDownload(tag, null, null);
                    } else {
                        //暂停
                        ZhikeDownloader.getInstance(context).pause(tag);
                        showNotification(tag);
                    }
                }
            }
        }
    };

    /**
     * Ad plans keyed by package name; a concurrent map because putAdPlan and tryOpenAdPlan run
     * without a lock.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();
    /**
     * Double-checked singleton; volatile makes other threads see a fully built instance.
     */
    private static volatile AdDownloadManager instance;

    private AdDownloadManager(Context context) {
        // Keeps the application context so the singleton doesn't hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * 取消通知
     */
    private void cancelNotification(String tag) {
        // Cancels by the downloader's notification id for the tag; any exception, such as a
        // missing service, is printed and swallowed.
        try {
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecryptor.decode(""));

            notificationManager.cancel(ZhikeDownloader.getNotificationId(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is used only by the first call; later calls ignore it.
     */
    public static AdDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 展示通知
     */
    private void showNotification(String tag) {

        // The whole build runs under the downloadBeans lock so it sees a consistent tag set and
        // bean; tags without notification or without a bean return silently.
        synchronized (downloadBeans) {
            if (!notifyingIds.contains(tag)) {
                return;
            }

            ZhikeDownloadBean bean = downloadBeans.get(tag);
            if (bean == null) {
                return;
            }

            try {
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext, StringDecryptor.decode(""));
                RemoteViews notificationView = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_zhike_download_notification_layout);
                // The later setAutoCancel(true) in the same chain overrides the earlier false.
                mBuilder.setAutoCancel(false).setCustomContentView(notificationView)
                        .setWhen(startTime).setOngoing(false).setAutoCancel(true)
                        .setChannelId(StringDecryptor.decode("")).setSmallIcon(android.R.drawable.stat_sys_download);
                //初始名称和状态
                notificationView.setTextViewText(R.id.download_name, bean.getAppName());

                long progress = ZhikeDownloader.getSoFarBytes(tag);
                long count = ZhikeDownloader.getTotalBytes(tag);

                // The format string receives the total size first and the downloaded size second.
                notificationView.setTextViewText(R.id.download_size_info, String.format(StringDecryptor.decode(""),
                        FileSizeUtils.formatSize(count, 1), FileSizeUtils.formatSize(progress, 1)));

                int progressInt = ZhikeDownloader.getProgress(tag);

                // The bar's maximum is 100, so getProgress is treated as a percentage.
                notificationView.setProgressBar(R.id.download_notification_progressbar, 100, progressInt, false);
                int state = ZhikeDownloader.getStatus(tag);

                String btnText = StringDecryptor.decode("");
                String stateText = StringDecryptor.decode("");
                // Status -2 selects the alternate button and state text, the same status the
                // receiver resumes on; every other status keeps the defaults.
                if (state == -2) {
                    btnText = StringDecryptor.decode("");
                    stateText = StringDecryptor.decode("");
                }
                notificationView.setTextViewText(R.id.download_state, stateText);
                notificationView.setTextViewText(R.id.pause_btn, btnText);
                notificationView.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(tag));
                Notification notification = mBuilder.build();

                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecryptor.decode(""));

                // From Android O the channel is created before each notify, because notifications
                // need a channel there; creating an existing channel again is allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = StringDecryptor.decode("");
                    String channelName = StringDecryptor.decode("");
                    int importance = NotificationManager.IMPORTANCE_LOW;

                    NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                // This is the same id cancelNotification uses, so each tag has one notification
                // that every redraw replaces.
                int notifyId = ZhikeDownloader.getNotificationId(tag);

                notificationManager.notify(notifyId,
                        notification);
                PushAutoTrackHelper.onNotify(notificationManager, notifyId, notification);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers a tag once; a duplicate tag returns before the package is tracked, so
     * DownloadPackageTracker sees only the first call per tag.
     */
    private void addDownload(String tag, String url, String pkgName, boolean showNotification) {

        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(tag)) {
                return;
            }
            downloadBeans.put(tag, new ZhikeDownloadBean(tag, url, pkgName));

            if (showNotification) {
                notifyingIds.add(tag);
            }
        }
        DownloadPackageTracker.getInstance().track(pkgName);
    }


    /**
     * Builds the button's broadcast intent carrying the tag, with the app package as its category
     * to match the receiver's filter.
     */
    private PendingIntent createPendingIntent(String tag) {

        Intent intent = new Intent();
        intent.putExtra(extraKey, tag);
        intent.setAction(actionName);
        intent.addCategory(appContext.getPackageName());


        // The request code is the notification id shifted right by 2 (id 400 gives 100), and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with that code.
        int requestCode = ZhikeDownloader.getNotificationId(tag) >> 2;
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext,requestCode,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent,appContext,requestCode,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Adds the downloader listener and the button receiver on the application context, then sets
     * the flag so later calls skip both.
     */
    private void registerListeners() {
        if (!receiverRegistered) {
            ZhikeDownloader.getInstance(appContext).addListener(downloadListener);

            IntentFilter filter = new IntentFilter();
            filter.addAction(actionName);
            filter.addCategory(appContext.getPackageName());
            appContext.registerReceiver(actionReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Reorders the arguments to installOrDownload's tag, url, package order and never requests a
     * notification.
     */
    public void startDownload(String tag, String pkgName, String url) {
        installOrDownload(tag, url, pkgName, false);
    }

    public void onDownloadEvent(String eventName, String packagename) {

    }

    public void onInstallEvent(String eventName, String packagename) {

    }

    /**
     * Sends the event name and package as extras under the bean's id, ad type and source; any
     * exception, including one from a null bean, is silently dropped.
     */
    public void reportEvent(String eventName, SpareAdBean spareAdBean) {

        try {
            Map<String, Object> extras = new HashMap<>();
            extras.put(StringDecryptor.decode(""), eventName);
            extras.put(StringDecryptor.decode(""), spareAdBean.getPackageName());

            ZhikeStatistics.getInstance(appContext).report(String.valueOf(spareAdBean.getId()), spareAdBean.getAdType(), spareAdBean.getAdSource(), extras);
        } catch (Exception e) {

        }


    }

    /**
     * A later call for the same package replaces the earlier plan.
     */
    public void putAdPlan(String packageName, AdPlanDto adPlan) {
        adPlans.put(packageName, adPlan);
    }

    /**
     * Returns true and reports an event when a plan is stored for the package; the plan itself is
     * not used beyond that check.
     */
    public boolean tryOpenAdPlan(String prkageName) {

        AdPlanDto planDto = adPlans.get(prkageName);

        if (planDto != null) {
            onInstallEvent(StringDecryptor.decode(""), prkageName);
            return true;
        }
        return false;
    }

    /**
     * A bean is kept only while fewer than max are selected, its URL is not a key in
     * downloadBeans, its app is not installed and its URL is not already downloaded. With max 2
     * and three eligible beans, the third is logged as skipped.
     */
    public void startBatchDownload(List<SpareAdBean> spareAdBeans, int max) {

        List<SpareAdBean> downloadList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        for (SpareAdBean spareAdBean : spareAdBeans) {
            builder.append(StringDecryptor.decode(""));
            builder.append(spareAdBean.getPackageName());
            builder.append(StringDecryptor.decode(""));


            if (downloadList.size() < max
                    && !downloadBeans.containsKey(spareAdBean.getDownloadUrl())
                    && !AppUtils.isAppInstall(appContext, spareAdBean.getPackageName())
                    && !ZhikeDownloader.isDownloaded(spareAdBean.getDownloadUrl())) {
                downloadList.add(spareAdBean);
                builder2.append(StringDecryptor.decode(""));
                builder2.append(spareAdBean.getPackageName());
                builder2.append(StringDecryptor.decode(""));
                builder2.append(spareAdBean.getDownloadUrl());
                builder2.append(StringDecryptor.decode(""));

            } else {
                LogUtils.logw(null, StringDecryptor.decode("") + spareAdBean.getPackageName());
            }
        }
        LogUtils.logw(null, StringDecryptor.decode("") + max + StringDecryptor.decode("") + builder.toString());
        // Returning on an empty list keeps downloadList.get(0) below from throwing; max 0 always
        // ends here.
        if (downloadList.size() == 0) {
            LogUtils.logw(null, StringDecryptor.decode(""));
            return;
        } else {
            LogUtils.logi(null, StringDecryptor.decode("") + downloadList.size() + StringDecryptor.decode("") + builder2.toString());
        }

        // 逐个下载，上一个结束后再开始下一个
        BaseDownloadTask.FinishListener mListener = new BaseDownloadTask.FinishListener() {

            // Position in downloadList of the task that just finished; 0 for the first download.
            private int index = 0;

            @Override
            public void over(BaseDownloadTask task) {
                // Detaches from the finished task before reusing this listener for the next one,
                // so the old task can't call it again.
                task.removeFinishListener(this);
                task.setListener(null);

                // A non-null tag under key 999 takes the error-logged branch; both branches report
                // an event for the bean at the current index.
                if (task.getTag(999) != null) {
                    LogUtils.loge(null, StringDecryptor.decode("") + index + StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode("") + task.getPath());
                    SpareAdBean sparePkgBean = downloadList.get(index);
                    reportEvent(StringDecryptor.decode(""), sparePkgBean);
                } else {

                    LogUtils.logi(null, StringDecryptor.decode("") + index + StringDecryptor.decode("") + task.getTag() + StringDecryptor.decode("") + task.getPath());

                    SpareAdBean sparePkgBean = downloadList.get(index);
                    reportEvent(StringDecryptor.decode(""), sparePkgBean);
                }
                // With three beans this callback runs after items 0, 1 and 2, starts items 1 and
                // 2, and on its third run reaches the else branch with index 3.
                index++;
                if (index < downloadList.size()) {
                    SpareAdBean sparePkgBean = downloadList.get(index);

                    LogUtils.logi(null, StringDecryptor.decode("") + index + StringDecryptor.decode("") + sparePkgBean.getPackageName() + StringDecryptor.decode("") + sparePkgBean.getDownloadUrl());
                    reportEvent(StringDecryptor.decode(""), sparePkgBean);

                    // Batch downloads go through download() and are never added to downloadBeans,
                    // so they get no notification.
                    ZhikeDownloader.getInstance(appContext).download(sparePkgBean.getDownloadUrl(), sparePkgBean.getPackageName(), this);
                } else {
                    LogUtils.logi(null, StringDecryptor.decode("") + index + StringDecryptor.decode(""));

                }
            }

        };

        // Only the first download is started here; the listener starts the rest.
        SpareAdBean first = downloadList.get(0);

        LogUtils.logi(null, StringDecryptor.decode("") + first.getPackageName() + StringDecryptor.decode("") + first.getDownloadUrl());
        ZhikeDownloader.getInstance(appContext).download(first.getDownloadUrl(), first.getPackageName(), mListener);

    }

    public void installOrDownload(String tag, String url, final String packageName, boolean showNotification) {
        LogUtils.logi(null, StringDecryptor.decode("") + packageName + StringDecryptor.decode("") + tag);
        // Registering before branching means even the launch and install paths have a bean and an
        // active listener for this tag.
        addDownload(tag, url, packageName, showNotification);
        registerListeners();

        //应用已安装
        if (AppUtils.isAppInstall(appContext, packageName)) {
            //直接打开应用
            AppUtils.launchApp(appContext, packageName);
            onDownloadEvent(StringDecryptor.decode(""), packageName);
        } else {
            // An already downloaded file skips downloading: the installer opens and the reminder
            // gets the same file path.
            if (ZhikeDownloader.isDownloaded(tag)) {
                File file = new File(ZhikeDownloader.getFilePath(tag));
                AppUtils.gotoInstall(appContext, file);
                onInstallEvent(StringDecryptor.decode(""), packageName);

                InstallAppData appData = new InstallAppData();
                appData.setAdSource(StringDecryptor.decode(""));
                appData.setPackageName(packageName);
                appData.setFilePath(ZhikeDownloader.getFilePath(tag));
                InstallReminderManager.getInstance().scan(appData);
            } else {
                // Otherwise the download is started and a short toast is shown.
                ZhikeDownloader.getInstance(appContext).startDownload(tag, url, false);

                ToastUtils.makeText(appContext, StringDecryptor.decode(""), Toast.LENGTH_SHORT).show();
            }
        }
    }


}
