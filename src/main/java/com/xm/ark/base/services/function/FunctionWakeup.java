/*
 * Holds the Listener type that receives wakeup notifications.
 */
package com.xm.ark.base.services.function;

/**
 * 唤醒功能
 */
public class FunctionWakeup {

    public interface Listener {

        void onWakeup();

        void wakeupOther();
    }
}
