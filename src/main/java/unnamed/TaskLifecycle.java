/*
 * Lifecycle of a timed guide task: attach, detach, a duration in milliseconds, start, stop,
 * restart and release.
 */
package unnamed;

import android.content.Context;

/**
 * 计时引导任务的生命周期
 */
interface TaskLifecycle {

    void onAttach(Context context);

    void onDetach();

    long getDuration();

    void start();

    void stop();

    void restart();

    void release();
}
