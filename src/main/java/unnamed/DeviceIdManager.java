/*
 * Supplies a device ID backed by a process-wide cache. getDeviceId first fills cachedDeviceId from
 * a local read and falls back to resolveDeviceId, which runs under lock. When it ends up with a
 * non-empty ID it may refresh the ID on a background thread. reportedKeys records the device keys
 * already seen, so once a cache exists a refresh runs only for a new key. getCachedId returns null
 * while isOptedOut is true and never writes the cache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mob.commons.b.d;
import com.mob.commons.u2d4e;
import com.mob.commons.u459;
import com.mob.commons.u71d;
import com.mob.commons.uc26;
import com.mob.tools.u424;

import java.util.HashSet;

public final class DeviceIdManager implements DeviceIdProvider {
     /**
      * Shared by all callers; the background refresh in getDeviceId can replace it after an
      * earlier value has already been returned.
      */
     static String cachedDeviceId = null;
    /**
     * Holds the keys from device.ㄇ() seen so far and is never cleared, so while a cached ID exists
     * each key can trigger at most one refresh.
     */
    private static HashSet<String> reportedKeys = new HashSet<String>();
    /**
     * Serialises every resolveDeviceId call, the background one included. It is separate from the
     * class monitor, so a running refresh does not block the synchronized getDeviceId.
     */
    private static Object lock = new Object();

    
    public static String getCachedId() {
        if (isOptedOut()) {
            return null;
        }
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        // On a cache miss this returns a fresh local read without storing it.
        return new DeviceInfoHelper().readDeviceId(true, true);
    }

    public static String getDeviceIdFromContext(Context context) {
        return d.ⵎ(context);
    }

    
    public static synchronized String getDeviceId(uc26 device) {
        boolean notExists = false;
        boolean otherTread = true;
        if (device != null) {
            u459.ѱ(device);
            notExists = !reportedKeys.contains(device.ㄇ());
            if (notExists) {
                reportedKeys.add(device.ㄇ());
            }
        }

        // An empty cache means this is the first call or an earlier read failed, so the refresh
        // flag stays true. With a cache present, the refresh runs only for a device key not seen
        // before; a null device never counts as new.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = new DeviceInfoHelper().readDeviceId(true, true);
        } else {
            otherTread = notExists;
        }

        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = resolveDeviceId(device, null);
            if (TextUtils.isEmpty(cachedDeviceId)) {
                // The fallback is returned but not cached, so the next call tries the full
                // resolution again.
                return new DeviceInfoHelper().fallbackDeviceId();
            } else {
                return cachedDeviceId;
            }
        } else {
            // Example: with an empty cache and a local read that succeeds, a refresh thread
            // starts; with a cached ID and a repeated key, no thread starts and the cached value
            // is returned.
            if (otherTread) {
                final uc26 f = device;
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The current ID is passed along; an empty result keeps the old ID,
                            // and any Throwable is handed to u424 instead of escaping the thread.
                            String newDeviceId = resolveDeviceId(f, cachedDeviceId);
                            if (!TextUtils.isEmpty(newDeviceId)) {
                                cachedDeviceId = newDeviceId;
                            }
                        } catch (Throwable t) {
                            u424.ዘ().Ф(t);
                        }
                    }
                };
                t.start();
            }
        }
        return cachedDeviceId;
    }

    private static String resolveDeviceId(uc26 device, String cachedDevice) {
        String deviceId = null;
        synchronized (lock) {
            DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper();
            u71d.ṕ();

            // When either u2d4e check holds, only a local read is done; otherwise requestDeviceId
            // is called with the device and the cached value.
            if (u2d4e.ᾔ() || !u2d4e.ᝍ()) {
                deviceId = deviceInfoHelper.readDeviceId(false, true);
            } else {
                deviceId = deviceInfoHelper.requestDeviceId(device, cachedDevice);
            }
        }
        return deviceId;
    }

    
    public static boolean isOptedOut() {
        return u2d4e.ᗉ();
    }
}
