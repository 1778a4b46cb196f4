/*
 * Holds the one OkHttpClient that requests use, with 15-second connect, read and write timeouts.
 */
package com.obraren.tool.network;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 网络模块初始化
 */
public class NetworkInitializer {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of disk cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static OkHttpClient client;

    public static void init(Application application) {
        // Replaces any client made earlier and adds a disk cache in a tool_http folder under the
        // app cache directory.
        client = builder()
                .cache(new Cache(new File(application.getCacheDir(), "tool_http"), CACHE_SIZE))
                .build();
    }

    static synchronized OkHttpClient getClient() {
        // If init has not run, a client without a cache is built and kept until init replaces it.
        if (client == null) {
            client = builder().build();
        }
        return client;
    }

    private static OkHttpClient.Builder builder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
    }
}
