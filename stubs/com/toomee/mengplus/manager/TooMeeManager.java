// Stand-in for the TooMee (Juxiangwan) offer-wall SDK com.toomee.mengplus (not served): the offer wall is not available here.
package com.toomee.mengplus.manager;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class TooMeeManager {

    public static void init(Application application, String placeId, String androidId, String token, String extra,
                            Object listener) {
    }

    public static void start(Activity activity) {
        Toast.makeText(activity, "暂不可用", Toast.LENGTH_SHORT).show();
    }
}
