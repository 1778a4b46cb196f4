/*
 * Queues file downloads through the system DownloadManager and follows each tracked one through
 * completion and installation. enqueueDownload hands work to a new thread, and doEnqueue submits
 * the request and records the package name in three shared collections. Two receivers registered
 * at construction consume those records: the download receiver opens the finished file and drops
 * it from pendingTasks, and the package receiver launches a package marked for auto-install. When
 * pendingTasks and installPackages are both empty, the receivers are unregistered and instance is
 * cleared, so the next getInstance builds a fresh tracker with new receivers.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.stepaward.base.utils.AppPackageUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载任务追踪
 */

public class DownloadTracker {
    /**
     * volatile so the double-checked getInstance publishes a fully built tracker;
     * unregisterReceivers sets it back to null.
     */
    private static volatile DownloadTracker instance; // 单例

    private Context context;
    private DownloadManager downloadManager;

    private BroadcastReceiver packageReceiver; // 包监听广播接收器
    private BroadcastReceiver downloadReceiver; // 下载监听广播接收器

    /**
     * Package names whose download has not yet been reported back by the download receiver.
     */
    private List<String> pendingTasks ;
    /**
     * Package names to launch once the package receiver sees them; only filled when autoInstall is
     * true.
     */
    private List<String> installPackages;
    /**
     * The completion broadcast carries only the id, so this map is how the download receiver finds
     * which package to drop from pendingTasks.
     */
    private ConcurrentHashMap<Long,String> downloadNames; // 下载任务id对应的包名

    private DownloadTracker(Context context) {
        // The singleton keeps the application context, so no caller's Activity is retained by it.
        this.context = context.getApplicationContext();
        // Synchronized lists because doEnqueue adds from a worker thread while the receivers
        // remove on the main thread.
        pendingTasks = Collections.synchronizedList(new ArrayList<String>());
        installPackages = Collections.synchronizedList(new ArrayList<String>());
        downloadNames = new ConcurrentHashMap<>( );
        // Receivers are registered before any download is queued and stay registered until
        // releaseIfIdle or destroy.
        registerReceivers();
    }

    // 使用双重校验锁定确保线程安全
    public static DownloadTracker getInstance(Context context){
        if (instance == null){
            synchronized (DownloadTracker.class){
                if (instance == null){
                    instance = new DownloadTracker(context);
                }
            }
        }
        return instance;
    }

    // 任务入队
    private void doEnqueue(final String name,final String url,final String packageName,boolean autoInstall) {
        if (downloadManager == null){
            // Looked up on the first enqueue; the download receiver's query also reads this field.
            downloadManager = (DownloadManager) context.getSystemService(StringDecryptor.decrypt(""));
        }
        try {
            // 设置下载源
            Uri source = Uri.parse(url);
            // 设置下载地址
            String fileName = null;
            DownloadManager.Request request = new DownloadManager.Request(source);
            // With no name, the current time in milliseconds becomes the file name, e.g.
            // 1234567890123 followed by the suffix.
            if (name == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }else {
                fileName = name;
            }
            // The suffix is appended only when the name lacks it, so a name that already ends with
            // it is not doubled.
            if ( ! fileName.endsWith(StringDecryptor.decrypt("")))
                fileName = fileName+StringDecryptor.decrypt("");
            request.setDestinationInExternalPublicDir(FileConstants.DOWNLOAD_DIR,fileName);
            // 设置描述
            request.setDescription((name == null? "":name) +StringDecryptor.decrypt(""));
            // 下载中及下载完成后在通知栏中显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // 设置文件类型
            request.setMimeType(StringDecryptor.decrypt(""));
            request.allowScanningByMediaScanner();
            // 在系统下载列表中可见
            request.setVisibleInDownloadsUi(true);
            // The returned id is what the download broadcast carries back, the only link between a
            // request and its package name.
            long id = downloadManager.enqueue(request);
            // Downloads without a package name are not tracked, so they never keep the receivers
            // registered or end up in installPackages.
            if ( ! TextUtils.isEmpty(packageName)) {
                downloadNames.put(id,packageName);
                pendingTasks.add(packageName);
                // 需要下载完成后自动安装应用
                if (autoInstall){
                    installPackages.add(packageName);
                }
            }
        }catch (Exception e){
            // 弹toast提示下载失败
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper because doEnqueue runs on the thread started by
                    // enqueueDownload; a null name shows as the text null.
                    Toast.makeText(context,name+StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    /**
     * A second call does nothing, because the first call's unregisterReceivers already set
     * instance to null.
     */
    public static void destroy(){
        if (instance != null){
            instance.unregisterReceivers();
        }
    }

    private void unregisterReceivers(){
        // After both receivers are unregistered, all three collections are cleared, so any
        // download still in flight is no longer tracked.
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingTasks.clear();
        installPackages.clear();
        downloadNames.clear();
        instance = null;
    }

    // 注册广播
    private void registerReceivers() {
        // 包安装状态广播接收
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                // Only the action from StringDecryptor is handled; the package name is the data
                // URI's scheme-specific part.
                if (action.equals(StringDecryptor.decrypt(""))) {
                    //获取安装的包
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // 需要安装的apk
                    if (installPackages.contains(packageName)){
                        AppPackageUtils.launchApp(context,packageName);
                        installPackages.remove(packageName);
                        // May unregister both receivers, including this one, once nothing is
                        // pending.
                        releaseIfIdle();
                    }
                }
            }

        };
        // 增加scheme
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecryptor.decrypt(""));
        // The package broadcasts carry a data URI, and an IntentFilter with no data scheme does
        // not match intents that have data.
        intentFilter.addDataScheme(StringDecryptor.decrypt(""));
        //注册广播接收
        context.registerReceiver(packageReceiver, intentFilter);
        downloadReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    // A missing id extra gives -1, which matches no download, so moveToFirst fails
                    // and filePath stays null.
                    long id = intent.getLongExtra(StringDecryptor.decrypt(""), -1);
                    DownloadManager.Query query = new DownloadManager.Query()
                            .setFilterById(id);
                    Cursor cursor = downloadManager.query(query);
                    if (intent.getAction()
                            .equals(StringDecryptor.decrypt(""))) {
                        String filePath = null;
                        // 获取下载文件的路径
                        try {
                            if (cursor.moveToFirst()) {
                                // The path is read from the first row; any exception while reading
                                // is printed and leaves filePath null.
                                filePath = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // 提示用户安装
                        if (filePath != null) {
                            // The tracker's application context is passed on rather than the
                            // receiver's context argument.
                            AppPackageUtils.startViewIntent(filePath, DownloadTracker.this.context);
                        }
                        // An untracked id gives null, and removing null changes nothing, so
                        // untracked downloads still reach releaseIfIdle.
                        String packageName = downloadNames.get(id);
                        pendingTasks.remove(packageName);
                        releaseIfIdle();
                    }
                }
        };
        // 注册接收下载完成状态
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecryptor.decrypt("")));
    }

    private void releaseIfIdle(){
        // Both lists must be empty: a tracked download still waiting to be installed keeps the
        // receivers alive after its download finishes.
        if (pendingTasks.isEmpty() && installPackages.isEmpty()){
            unregisterReceivers();
        }
    }

    // 任务下载
    public void enqueueDownload(final String name,final String url,final String packageName, final boolean autoInstall) {
        // Each call starts its own thread, so the request is built and enqueued off the caller's
        // thread; failures surface only as the toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doEnqueue(name, url, packageName,autoInstall);
            }
        }).start();
    }

}
