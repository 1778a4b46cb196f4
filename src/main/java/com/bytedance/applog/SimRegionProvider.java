/*
 * Adds the SIM card's country code under "sim_region" to a JSON object, read from the telephony
 * system service of the context given at construction.
 */
package com.bytedance.applog;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimRegionProvider extends ParamProvider {
    public final Context context;

    public SimRegionProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fillSimRegion(JSONObject json) throws JSONException {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simRegion = manager.getSimCountryIso();
        JsonUtils2.putString(json, "sim_region", simRegion);
        // Reports true whatever value the SIM returned.
        return true;
    }
}
