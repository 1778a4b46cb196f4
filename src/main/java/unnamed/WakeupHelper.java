/*
 * Loads a FunctionUm implementation by class name when constructed, falling back to
 * SimpleFunctionUmImpl if that fails, and registers itself as that implementation's wakeup
 * listener. Wakeups are passed to the parent only when isWakeup() is false and the ad params do
 * not report mob. Enabling or disabling always reaches the implementation, but a statistic is sent
 * only when the class was loaded by name.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.services.function.FunctionUm;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 唤醒助手
 */
final class WakeupHelper extends WakeupListener {

    private FunctionUm wakeupFunction;

    WakeupHelper() {
        try {
            // Any exception from the lookup, construction or the cast leads to the fallback, so
            // wakeupFunction is set before it is used below.
            wakeupFunction = (FunctionUm) Class.forName(StringDecryptor.decode("")).newInstance();
        } catch (Exception e) {
            wakeupFunction = new FunctionUm.SimpleFunctionUmImpl();
        }
        // The listener is registered only after the field is assigned, so callbacks reach this
        // helper whichever implementation was chosen.
        wakeupFunction.setWakeupListener(this);
    }

    @Override
    protected String getType() {
        return StringDecryptor.decode("");
    }

    @Override
    public void onWakeup() {
        // The parent handling is skipped once isWakeup() is true, and also whenever the params
        // report mob.
        if (!isWakeup() && !AdCoreManager.getInstance().getParams().isMob()) {
            super.onWakeup();
        }
    }

    public void registerWakeupListener() {
        wakeupFunction.registerWakeupListener();
    }

    @Override
    public void setEnable(boolean enable) {
        wakeupFunction.wakeup(enable);

        // The fallback still receives the wakeup(enable) call but sends no statistic.
        if (wakeupFunction instanceof FunctionUm.SimpleFunctionUmImpl) {
            return;
        }

        sendStatistic(StringDecryptor.decode(""), getType());
    }

    public FunctionUm getWakeupFunction() {
        return wakeupFunction;
    }
}
