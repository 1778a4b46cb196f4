/*
 * Maps a weather condition code to a drawable resource id. The code is compared with equals
 * against strings from StringDecryptor in a fixed order, and the first match wins. Several codes
 * share one icon, and wic_foggy is returned from two separate branches. Null, empty and unmatched
 * input all yield wic_na.
 */
package com.zensaza.toolwidgets.utils;

import android.text.TextUtils;

import com.zensaza.toolwidgets.R;
import com.obraren.step_obraren.StringDecryptor;

public class WeatherIconUtils {


    /**
     * Matching is exact and case-sensitive. Each call decodes the strings of every branch tested
     * until a match is found.
     */
    public static int getWeatherIconRes(String weatherCode) {
        if (TextUtils.isEmpty(weatherCode)) {
            return R.drawable.wic_na;
        }

        // the weather codes are decoded at runtime, so they are compared one by one
        int iconRes;
        if (weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_sunny_day;
        } else if (weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_sunny_night;
        } else if (weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_cloudy_day;
        } else if (weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_cloudy_night;
        } else if (weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_overcast;
        } else if (weatherCode.equals(StringDecryptor.decode(""))
                || weatherCode.equals(StringDecryptor.decode(""))
                || weatherCode.equals(StringDecryptor.decode(""))) {
            // Three codes share the foggy icon here, and a later branch returns it for one more
            // code.
            iconRes = R.drawable.wic_foggy;
        } else if (weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_rainy_light;
        } else if (weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_rainy_moderate;
        } else if (weatherCode.equals(StringDecryptor.decode(""))
                || weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_rainy_heavy;
        } else if (weatherCode.equals(StringDecryptor.decode(""))) {
            // Reuses wic_foggy for a code outside the three-code group above.
            iconRes = R.drawable.wic_foggy;
        } else if (weatherCode.equals(StringDecryptor.decode(""))
                || weatherCode.equals(StringDecryptor.decode(""))
                || weatherCode.equals(StringDecryptor.decode(""))
                || weatherCode.equals(StringDecryptor.decode(""))) {
            // Four codes share the daytime snow icon, with no separate night variant.
            iconRes = R.drawable.wic_snow_day;
        } else if (weatherCode.equals(StringDecryptor.decode(""))
                || weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_sand;
        } else if (weatherCode.equals(StringDecryptor.decode(""))) {
            iconRes = R.drawable.wic_wind;
        } else {
            // Unknown codes fall back to the same placeholder that empty input gets.
            iconRes = R.drawable.wic_na;
        }

        return iconRes;

    }

}
