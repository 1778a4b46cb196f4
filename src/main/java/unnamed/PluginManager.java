package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.base.net.CallbackDispatcher;
import com.xm.ark.base.net.ICallback;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.BackgroundExecutor;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * <p>插件管理器</p>
 *
 */
public class PluginManager {

    private static PluginManager instance;
    private boolean initialized; // 插件下载完成启动后，添加本地版本号
    private boolean loaded; // 插件下载完完成后，赋值为true
    private PluginListApi pluginListApi;
    private Map<String, Boolean> downloadStates; // 插件的下载状态 ，以插件的下载地址作为key；false-未进行下载或者下载失败，true-下载成功
    private int version;
    private Context context;

    private PluginManager(Context context) {
        this.pluginListApi = new PluginListApi(context.getApplicationContext());
        this.downloadStates = new HashMap<>();
        this.context = context;
        this.loaded = false;
        this.initialized = false;
    }

    /**
     * 提交现在的版本号
     *
     */
    private void commitVersion() {
        StatsReporter3.reportCountAndFlags(context, version, getDownloadStates());
        setInitialized(true);
    }

    /**
     * 删除上次的旧插件
     *
     */
    private void deleteOldPlugins() {
        File pluginDir = new File(PluginDownloadHelper.getPluginDir(this.pluginListApi.getContext()));
        if (!pluginDir.exists() || !pluginDir.isDirectory()) {
            return;
        }
        // 删除老的插件
        File[] files = pluginDir.listFiles();
        for (File pluginFile : files) {
            FileDeleter.getInstance().deleteFile(pluginFile);
        }
    }

    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 是否主进程
     *
     */
    private boolean isMainProcess(Context context) {
        return TextUtils.equals(SceneAdSdk.getCurrentProcessName(context), context.getPackageName());
    }

    /**
     * 所有插件都下载后
     *
     * @param latch             等待所有下载回调
     * @param downloadedPlugins 下载成功的列表
     * @param failCount         失败数量
     * @param failPlugins       失败的插件
     * @param isSuccess         下载结果标志
     * @param runnable          回调
     */
    private void awaitDownloads(CountDownLatch latch, List<String> downloadedPlugins,
                                AtomicInteger failCount, List<String> failPlugins,
                                AtomicBoolean isSuccess, Runnable runnable) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecryptor.decode(""), StringDecryptor.decode("") + downloadedPlugins.size() + StringDecryptor.decode("")
                + failCount.get() + StringDecryptor.decode(""));
        onDownloadsFinished(downloadedPlugins, failPlugins, isSuccess.get(), runnable);
    }

    private void markPending(List<PluginListBean> plugins) {
        if (plugins != null && plugins.size() > 0) {
            for (PluginListBean plugin : plugins) {
                downloadStates.put(plugin.getUrl(), false);
            }
        }
    }

    private void onDownloadsFinished(List<String> downloaded, List<String> failed, boolean success, Runnable runnable) {
        StatsReporter3.reportTwoLists(context, downloaded, failed);
        if (downloaded != null && downloaded.size() > 0) {
            StatsReporter3.reportLoadedPlugins(context, downloaded, success);
        }
        this.loaded = true;
        // 判断已下载的集合
        if (downloaded == null || downloaded.size() == 0) {
            deleteOldPlugins();
        } else {
            removeUnlistedPlugins(downloaded);
        }
        // 没有初始化过
        if (!this.initialized) {
            this.initialized = true;
            commitVersion(); // 提交当前的版本号
        }
        if (runnable != null) {
            ThreadUtils.runInUIThread(runnable);
        }
    }

    /**
     * 删除没用的插件
     *
     * @param pluginUrls 已下载插件的文件路径
     */
    private void removeUnlistedPlugins(List<String> pluginUrls) {
        if (pluginUrls == null || pluginUrls.size() <= 0) {
            return;
        }
        String firstPluginUrl = pluginUrls.get(0);
        File onePfile = new File(firstPluginUrl);
        File pluginDir = onePfile.getParentFile();
        if (!pluginDir.exists() || !pluginDir.isDirectory()) {
            return;
        }
        //遍历文件夹，路径满足，但不包含在list中
        File[] pluginFiles = pluginDir.listFiles(pathname -> {
            String pathPre = pathname.getAbsolutePath();

            boolean hasKnownSuffix = pathPre.endsWith(StringDecryptor.decode("")) || pathPre.endsWith(StringDecryptor.decode(""));
            boolean isRealPlugin = false; //是否在列表中

            // 是不是list中的
            for (String url : pluginUrls) {
                if (pathPre.equalsIgnoreCase(url)) {
                    isRealPlugin = true;
                    break;
                }
            }

            // 如果不在列表中，但后缀匹配，提示
            if (!isRealPlugin && hasKnownSuffix) {
                LogUtils.logi(StringDecryptor.decode(""), StringDecryptor.decode("") + pathPre);
            }
            return hasKnownSuffix && !isRealPlugin;
        });
        if (pluginFiles == null || pluginFiles.length <= 0) {
            return;
        }
        for (File file : pluginFiles) {
            FileDeleter.getInstance().deleteFile(file);
        }
    }

    private void downloadPlugins(Context context, List<PluginListBean> plugins, Runnable runnable) {
        // 标记插件标识
        markPending(plugins);

        StringBuilder stringBuilder = new StringBuilder();
        StatsReporter3.reportPluginUrlsSummary(context, plugins);
        if (plugins != null && plugins.size() > 0) {
            // 链接信息打点
            StatsReporter3.reportPluginUrls(context, plugins);

            final List<String> downloadedPlugins = Collections.synchronizedList(new ArrayList<>()); //下载成功的
            final List<String> failPlugins = Collections.synchronizedList(new ArrayList<>()); //失败的

            CountDownLatch latch = new CountDownLatch(plugins.size());//等待所有插件下载完成
            AtomicInteger failCount = new AtomicInteger(0);// 失败数量
            AtomicBoolean isSuccess = new AtomicBoolean(true); //下载结果标志
            for (PluginListBean bean : plugins) {
                stringBuilder.append(bean.getUrl()).append("\r\n");

                PluginDownloadHelper.downloadPlugin(context, bean, new PluginDownloadHelper.DownloadListener() {
                    @Override
                    public void onSuccess(String pluginFileMd5, String filepath, boolean wrappedIsValid) {
                        isSuccess.set(wrappedIsValid);
                        //下载成功
                        downloadedPlugins.add(filepath);
                        downloadStates.put(bean.getUrl(), true);
                        //记录当前下载的文件名和回调返回的值
                        File file = new File(filepath);
                        PreferenceStore.getInstance(context).putValue(file.getName(), pluginFileMd5);
                        latch.countDown();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.logw(StringDecryptor.decode(""), StringDecryptor.decode("") + msg);
                        //下载失败
                        failCount.incrementAndGet();
                        failPlugins.add(bean.getUrl());
                        //异常
                        downloadStates.put(bean.getUrl(), false);
                        StatsReporter3.reportErrorMessage(context, msg);
                        latch.countDown();
                    }
                });
            }

            BackgroundExecutor.runOnThreadPool(() -> awaitDownloads(latch, downloadedPlugins, failCount, failPlugins, isSuccess, runnable));
        } else {
            onDownloadsFinished(null, null, false, null);
        }

        String urls = stringBuilder.toString();
        if (TextUtils.isEmpty(urls)) {
            urls = StringDecryptor.decode("");
        }
        LogUtils.logi(StringDecryptor.decode(""), StringDecryptor.decode("") + urls);
    }


    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * 获取插件列表
     *
     * @param callback 回调
     */
    public void fetchPluginList(int version, ICallback<List<PluginListBean>> callback) {
        this.pluginListApi.request(version, response -> {
            if (response == null) {
                CallbackDispatcher.dispatchSuccess(callback, new ArrayList<>());
            } else {
                try {
                    List<PluginListBean> pluginListBeans = JSON.parseArray(response.getString(StringDecryptor.decode("")), PluginListBean.class);
                    CallbackDispatcher.dispatchSuccess(callback, pluginListBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> CallbackDispatcher.dispatchFail(callback, error.getMessage()));
    }

    /**
     * 返回插件状态结果
     *
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 插件下载状态信息
     *
     */
    public Map<String, Boolean> getDownloadStates() {
        return downloadStates;
    }

    /**
     * 加载动态插件库
     * @param context 上下文
     * @param version 当前应用版本号
     * @param runnable 下载完成后的回调
     */
    public void initPlugins(Context context, int version, Runnable runnable) {
        // 这里将versionCode作为参数传入下面的方法 , 作为请求插件信息的标识
        this.version = version;
        if (!isMainProcess(context)) {
            return;
        }
        StatsReporter3.reportAppStart(context);
        StatsReporter3.reportEvent(context);
        // auto download plugins
        fetchPluginList(version, new ICallback<List<PluginListBean>>() {
            @Override
            public void onSuccess(List<PluginListBean> plugins) {
                downloadPlugins(context, plugins, runnable);
            }

            @Override
            public void onFail(String error) {
                LogUtils.loge(StringDecryptor.decode(""), StringDecryptor.decode("") + error);
            }
        });
    }

    /**
     * 插件是否下载完成
     *
     */
    public boolean isLoaded() {
        return loaded;
    }
}
