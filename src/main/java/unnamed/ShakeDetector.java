/*
 * Detects shakes from the accelerometer through one lazily created instance, whose listener stays
 * registered only while the activation count is above zero. Each accepted sample, at most one per
 * 100 ms, is compared with the previous one. When the scaled change reaches the threshold and 1.5
 * s have passed since the last shake, it logs, notifies web pages through SceneAdSdk, vibrates and
 * calls the optional ShakeListener. setListener and setActive both create the instance on demand,
 * so either may come first.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.Logger;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 摇一摇检测器
 *
 * <p>使用 {@link SensorManager} 监听加速度传感器，检测设备是否被摇晃。
 * <ul>
 *     <li>{@link #setActive(boolean)} 采用引用计数，计数归零后才停止传感器监听</li>
 *     <li>摇晃时触发振动反馈（{@link Vibrator}）</li>
 * </ul>
 *
 * <p>单例通过静态方法 {@link #ensureInstance()} 创建。
 * <br>无需传入 {@link Context}，因为使用 {@link com.blankj.utilcode.util.Utils#getApp()}。
 */
public class ShakeDetector {
    /**
     * 默认摇晃灵敏度阈值
     */
    public static final int DEFAULT_THRESHOLD = 1500;
    /**
     * 摇晃事件的最小时间间隔（毫秒），防止短时间内重复触发
     */
    private static final long SHAKE_COOLDOWN_MS = 1500;
    /**
     * Set only after a shake fires, so samples rejected by the cooldown do not extend the wait.
     */
    private static long lastShakeTime;
    /** 传感器注册引用计数 */
    private static int refCount;
    /** 当前灵敏度阈值 */
    private static int threshold = DEFAULT_THRESHOLD;
    /** 是否已注册传感器监听 */
    private static boolean registered;
    /**
     * First argument of the count logs written by setActive.
     */
    private static final String statsKey = StringDecryptor.decode("");
    /** 传感器采样最小间隔（毫秒） */
    private static final long MIN_INTERVAL_MS = 100L;
    /** 单例实例 */
    private static ShakeDetector instance;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private ShakeListener shakeListener;
    private final Vibrator vibrator;
    /**
     * These start at zero, so the first sample compares against a zero vector over a delta equal
     * to the current epoch time, which makes its strength near zero.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastSensorTime;

    private ShakeDetector(Context context) {
        this.initSensor(context);
        this.vibrator = (Vibrator) context.getSystemService(StringDecryptor.decode(""));
    }

    private void vibrate() {
        if (vibrator == null) {
            return;
        }
        // VibrationEffect exists from API 26; older devices get a single 300 ms vibration instead.
        // The repeat index -1 plays the waveform once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 双短震：75ms 震动 → 150ms 暂停 → 75ms 震动
            vibrator.vibrate(VibrationEffect.createWaveform(
                    new long[]{75, 150, 75},
                    new int[]{64, 255, 64},
                    -1
            ));
        } else {
            vibrator.vibrate(300);
        }
    }

    /**
     * 激活或停用摇一摇检测
     *
     * <p>支持引用计数：多个调用方可独立激活，所有方停用后才真正停止传感器。
     *
     * @param active {@code true} 启用摇晃检测
     */
    public static void setActive(boolean active) {
        if (instance == null) {
            ensureInstance();
        }
        if (active) {
            // Only the 0-to-1 step registers and only the 1-to-0 step unregisters; for example,
            // two activations then one deactivation leave refCount at 1 and the sensor running.
            if (refCount == 0) {
                instance.registerSensor();
            }
            refCount++;
            Logger.log(statsKey, StringDecryptor.decode("") + refCount);
        } else if (refCount > 0) {
            refCount--;
            if (refCount == 0) {
                instance.unregisterSensor();
            }
            Logger.log(statsKey, StringDecryptor.decode("") + refCount);
        }
    }

    /**
     * 确保单例实例已创建
     *
     * <p>内部使用 {@link com.blankj.utilcode.util.Utils#getApp()} 获取 {@link Context}，
     * 调用方无需传入。
     */
    public static void ensureInstance() {
        if (instance == null) {
            instance = new ShakeDetector(Utils.getApp());
        }
    }

    /**
     * 注销传感器监听，释放资源
     *
     * <p>幂等操作，重复调用安全。
     */
    private void unregisterSensor() {
        if (!registered) {
            return;
        }

        if (sensorListener == null || sensorManager == null) {
            return;
        }
        // Clearing the flag first makes a repeat call return at the first check.
        registered = false;
        sensorManager.unregisterListener(sensorListener);
    }

    private void registerSensor() {
        if (registered) {
            return;
        }

        if (sensorListener == null || sensorManager == null) {
            return;
        }
        registered = true;
        // SENSOR_DELAY_UI requests UI-rate samples; onSensorChanged further drops any that arrive
        // within 100 ms of the last accepted one.
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 设置摇晃灵敏度阈值
     *
     * @param value 大于 0 的数值，值越大越不灵敏；≤0 则忽略
     */
    public static void setThreshold(int value) {
        if (value > 0) {
            threshold = value;
        }
    }

    /**
     * 设置摇晃回调
     *
     * @param listener 回调监听器
     */
    public static void setListener(ShakeListener listener) {
        // Creates the instance if needed, so a listener can be attached before activation;
        // clearListener never creates one.
        ensureInstance();
        instance.shakeListener = listener;
    }

    /**
     * 清除摇晃回调
     */
    public static void clearListener() {
        if (instance != null) {
            instance.shakeListener = null;
        }
    }

    private void initSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringDecryptor.decode(""));
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // 时间窗口采样：丢弃过于密集的传感器事件（最小间隔 MIN_INTERVAL_MS）
                final long now = System.currentTimeMillis();
                final long delta = now - lastSensorTime;
                // Past this check delta is at least 100, so the division below cannot divide by
                // zero.
                if (delta < MIN_INTERVAL_MS) {
                    return;
                }
                lastSensorTime = now;
                float[] values = event.values;
                final float x = values[0];
                final float y = values[1];
                final float z = values[2];
                final float dx = x - lastX;
                final float dy = y - lastY;
                final float dz = z - lastZ;
                // These update even when the cooldown later suppresses a shake, so each comparison
                // is between consecutive accepted samples.
                lastX = x;
                lastY = y;
                lastZ = z;
                // 加速度变化量按采样间隔缩放，numerator 代表运动强度值
                final double numerator = Math.sqrt(dx * dx + dy * dy + dz * dz) / delta * 10000.0;
                if (numerator >= threshold) {
                    final long curTime = System.currentTimeMillis();
                    if (curTime - lastShakeTime < SHAKE_COOLDOWN_MS) {
                        // 摇晃间隔小于冷却时间，忽略
                        return;
                    }
                    Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    // 通知 Web 页面
                    SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    vibrate();
                    if (shakeListener != null) {
                        shakeListener.onShake();
                    }
                    lastShakeTime = curTime;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

}
