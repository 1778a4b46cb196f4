/*
 * Reports this device's Bluetooth details as one collector channel. It identifies itself with
 * channel code 6 and the Bluetooth value of the push library's d type, and only checks the
 * BLUETOOTH permission for this app's own package. It flattens the bonded-device list into a
 * single string for BaseInfoCollector to use.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.xiaomi.xmpush.thrift.d;

import java.util.Set;

public class BluetoothInfoSource extends BaseInfoCollector {

    public BluetoothInfoSource(Context ctx, int tagId) {
        super(ctx, tagId);
    }

    @Override
    public int getChannelCode() {
        return 6;
    }

    @Override
    public d getChannelType() {
        return d.Bluetooth;
    }

    @Override
    protected boolean hasBluetoothPermission() {
        String pkg = this.context.getPackageName();
        // The check is made against this app's package name, so the result reflects only what was
        // granted to this app.
        return this.context.getPackageManager().checkPermission("android.permission.BLUETOOTH", pkg) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String getBondedDevicesInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> readyPair = ba.getBondedDevices();
            if (!CollectionUtils.isEmpty(readyPair)) {
                int count = 0;

                for (BluetoothDevice bd : readyPair) {
                    // count is tested before an entry is written, so entries for counts 0 through
                    // 10 are appended: at most 11 devices, e.g. 15 bonded devices yield 11
                    // entries.
                    if (count > 10) {
                        break;
                    }

                    // The separator goes before every entry but the first, giving
                    // name,address,type;name,address,type.
                    if (sb.length() > 0) {
                        sb.append(";");
                    }

                    String address = bd.getName();
                    sb.append(address);
                    sb.append(",");
                    sb.append(bd.getAddress());
                    sb.append(",");
                    // getType exists only from API 18 on; on older systems each entry ends in a
                    // trailing comma with no type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        sb.append(bd.getType());
                    }

                    ++count;
                }
            }
        } catch (Throwable e) {
        }

        // Any Throwable, including one from a null adapter, leaves sb holding whatever entries
        // were built so far, possibly none.
        return sb.toString();
    }
}
