/*
 * Opens the app's notification settings screen and reports whether notifications are enabled,
 * choosing the mechanism by device model and API level. Intent actions, extras, the Uri scheme and
 * the names of the reflected members all come from StringDecryptor.decode. Below API 19 the check
 * always passes, API 19 to 23 use a reflective app-ops check, and API 24 and later ask
 * NotificationManagerCompat.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.obraren.step_obraren.StringDecryptor;

public class PermissionUtils2 {
    /**
     * Name of the app-ops check method called reflectively; filled once in the static block.
     */
    private static final String checkOpMethod;

    private static final String opModeField;

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The matching model and API 21 and lower address the package through a data Uri. API 22
        // and later pass the package name and uid as extras.
        if (isTargetDevice()) {
            intent.setAction(StringDecryptor.decode(""));
            intent.setData(Uri.fromParts(StringDecryptor.decode(""), context.getPackageName(), null));
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                intent.setAction(StringDecryptor.decode(""));
                intent.putExtra(StringDecryptor.decode(""), context.getPackageName());
                intent.putExtra(StringDecryptor.decode(""), context.getApplicationInfo().uid);
            } else if (sdkInt > 21) {
                intent.setAction(StringDecryptor.decode(""));
                intent.putExtra(StringDecryptor.decode(""), context.getPackageName());
                intent.putExtra(StringDecryptor.decode(""), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecryptor.decode(""));
                intent.setData(Uri.fromParts(StringDecryptor.decode(""), context.getPackageName(), null));
            }
        }

        context.startActivity(intent);
    }

    public static boolean isTargetDevice() {
        return StringDecryptor.decode("").equals(Build.MODEL);
    }

    @SuppressLint({"NewApi"})
    public static boolean areNotificationsEnabled2(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 19) {
            return true;
        } else if (sdkInt < 24) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecryptor.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                // look up the app-ops check reflectively, it is hidden on these API levels
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                String methodName = checkOpMethod;
                Class[] paramTypes = new Class[]{Integer.TYPE, Integer.TYPE, String.class};
                // The op constant is read from a static field, so the object passed to Field.get
                // is ignored. The call receives the op, the uid and the package name, in that
                // order.
                int mode = (Integer) appOpsClass.getMethod(methodName, paramTypes).invoke(appOps, (Integer) appOpsClass.getDeclaredField(opModeField).get(Integer.class), uid, packageName);
                boolean allowed = true;
                // AppOpsManager.MODE_ALLOWED is 0, so any other mode, including ignored or
                // errored, counts as disabled.
                if (mode != 0) {
                    allowed = false;
                }

                return allowed;
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection failure reports notifications as disabled.
                return false;
            }
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }

    static {
        // Runs once at class load, before any method can use these names.
        checkOpMethod = StringDecryptor.decode("");
        opModeField = StringDecryptor.decode("");
    }
}
