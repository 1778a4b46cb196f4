/*
 * Static entry points that hand work to one shared CallbackHost built with arguments true and 20.
 * Plain Runnables are wrapped in RunnableTask before submission, while Callback2 jobs are
 * submitted as they are, either at once or after a delay.
 */
package unnamed;

/**
 * 多线程执行工具类
 *
 */
public class ExecutorHelper {

    private static CallbackHost pool = new CallbackHost(true, 20);

    public static void post(Runnable runnable) {
        pool.submit(new RunnableTask(runnable));
    }

    public static void execute(CallbackHost.Callback2 callback){
        pool.submit(callback);
    }

    public static void executeDelayed(CallbackHost.Callback2 callback,long delay){
        pool.submitDelayed(callback,delay);
    }
}
