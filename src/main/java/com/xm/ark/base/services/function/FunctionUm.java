/*
 * Wakeup hooks: set a listener, register it, and switch wakeup on or off. SimpleFunctionUmImpl
 * implements all three as empty methods, so the listener passed in is never stored or called.
 */
package com.xm.ark.base.services.function;

/**
 * 友盟唤醒功能，没有友盟模块时用空实现
 */
public interface FunctionUm {

    void setWakeupListener(FunctionWakeup.Listener listener);

    void registerWakeupListener();

    void wakeup(boolean enable);

    class SimpleFunctionUmImpl implements FunctionUm {

        @Override
        public void setWakeupListener(FunctionWakeup.Listener listener) {
        }

        @Override
        public void registerWakeupListener() {
        }

        @Override
        public void wakeup(boolean enable) {
        }
    }
}
