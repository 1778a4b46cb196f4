/*
 * Supplies device identifiers to the QyCustomMade SDK hooks. It answers false to both isCanUse
 * checks yet still returns the Android ID and IMEI from app utilities, and takes the OAID from
 * SceneAdSdk when available.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mcto.sspsdk.QyCustomMade;
import com.xm.ark.adcore.core.MdidInfo;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;

public final class SdkDeviceInfo extends QyCustomMade {

    private final Context appContext;
    public SdkDeviceInfo(@NonNull Context context) {
        super();
        // Keeps the application context rather than the caller's, so a passed Activity is not
        // held.
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean isCanUsePhoneIMEI() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneAndroidId() {
        return false;
    }

    @Override
    public String getDevAndroidId() {
        return NetSeverUtils.getAndroidId(appContext);
    }

    @Override
    public String getDevImei() {
        return Machine.getIMEI(appContext);
    }


    @Override
    public String getOaid() {
        MdidInfo mdidInfo = SceneAdSdk.getMidInfo();
        // Falls back to the superclass OAID when SceneAdSdk has no identifier info.
        return null == mdidInfo ? super.getOaid():mdidInfo.getOaid();
    }
}
