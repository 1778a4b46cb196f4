/*
 * Timer contract: schedule, check whether the duration has passed, and cancel.
 */
package unnamed;

/**
 * 引导计时
 */
interface TaskTimer {

    void schedule();

    boolean isDue();

    void cancel();
}
