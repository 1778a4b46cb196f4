/*
 * Stores one on/off flag in a named shared-preferences store of the SDK application. setEnabled
 * writes the flag and isEnabled reads it back.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecryptor;

public class SwitchPrefs {

    private final SharePrefenceUtils prefs =
            new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecryptor.decode(""));


    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecryptor.decode(""), enabled);
    }


    public boolean isEnabled() {
        // Returns true when nothing has been stored yet, so the switch starts out enabled.
        return prefs.getBoolean(StringDecryptor.decode(""), true);
    }
}
