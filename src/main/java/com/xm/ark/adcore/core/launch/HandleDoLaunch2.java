/*
 * Forwards a launch request for a URL to one shared WebLaunchHandler and returns its boolean
 * result.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.LaunchHandle;

class HandleDoLaunch2 {

    private static LaunchHandle sLaunchHandle = new com.obraren.tool.web.WebLaunchHandler();

    public static boolean launch(Context context, String url) {
       return sLaunchHandle.doLaunch(context, url);
    }

}
