package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Volley 网络执行类
 */

public class NetWorker {

  private NetWorker() {

  }

  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
  private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
  private static final int KEEP_ALIVE = 1;

  private static final ThreadFactory sThreadFactory = new ThreadFactory() {
    private final AtomicInteger mCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
      return new Thread(r, SceneStringResolver.resolve("") + mCount.getAndIncrement());
    }
  };

  private static final BlockingQueue<Runnable> sPoolWorkQueue =
          new LinkedBlockingQueue<Runnable>(128);

  /**
   * An {@link Executor} that executes tasks one at a time in serial order. This serialization is
   * global to a particular process.
   */
  public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

  private static class SerialExecutor implements Executor {

    final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
    Runnable mActive;

    @Override
    public synchronized void execute(final Runnable r) {
      mTasks.offer(new Runnable() {
        @Override
        public void run() {
          try {
            r.run();
          } finally {
            scheduleNext();
          }
        }
      });
      if (mActive == null) {
        scheduleNext();
      }
    }

    protected synchronized void scheduleNext() {
      if ((mActive = mTasks.poll()) != null) {
        THREAD_POOL_EXECUTOR.execute(mActive);
      }
    }
  }

  private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
          MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);


  private static RequestQueue sRequestQueue;
  private static RequestQueue sAsynRequestQueue;

  private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;


  /**
   * Get Asyn RequestQueue Whose Response will deliver in Asyn thread
   */
  public static RequestQueue getAsynRequeQueueRespond(Context context, int threadPoolSize) {
    File cacheDir = new File(context.getCacheDir(), SceneStringResolver.resolve(""));
    HttpStack httpStack = new HurlStack();
    BasicNetwork network = new BasicNetwork(httpStack);
    RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize,
            new ExecutorDelivery(SERIAL_EXECUTOR));
    queue.start();
    return queue;
  }

  /**
   * Returns the shared {@link RequestQueue} whose responses are delivered in an asyn thread
   */
  public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
    if (sAsynRequestQueue == null) {
      sAsynRequestQueue = getAsynRequeQueueRespond(context, ASYN_QUEUE_THREAD_POOL_SIZE);
    }
    return sAsynRequestQueue;
  }

  /**
   * Returns an instance of the default {@link RequestQueue}
   */
  public static synchronized RequestQueue getRequestQueue(Context context) {
    if (sRequestQueue == null) {
      sRequestQueue = newRequestQueue(context);
    }
    return sRequestQueue;
  }


  /**
   * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
   *
   * @param context A {@link Context} to use for creating the cache dir.
   *
   * @return A started {@link RequestQueue} instance.
   */
  private static RequestQueue newRequestQueue(Context context) {
    BasicNetwork network = new BasicNetwork(new HurlStack());
    File cacheDir = new File(context.getCacheDir(), SceneStringResolver.resolve(""));
    int threadSize = Math.min(6, Math.max(MAXIMUM_POOL_SIZE, 4));
    RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
            threadSize);
    queue.start();
    return queue;
  }


}
