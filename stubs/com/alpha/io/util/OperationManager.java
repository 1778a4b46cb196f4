// Stand-in for the outside-app component com.alpha.io (not served): the outside-app display is not available here, so an activity needs no preparation.
package com.alpha.io.util;

import android.app.Activity;

public class OperationManager {

    public static void prepareActivity(Activity activity) {
    }
}
