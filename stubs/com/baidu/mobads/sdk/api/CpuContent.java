// Stand-in for the Baidu mobile-ads SDK (com.baidu.mobads, not served; needs a device and the vendor's ad server): one
// plain placeholder content item; a click opens the SDK's landing page activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class CpuContent {

    private final String title;

    CpuContent(String appsid, int channelId, int index) {
        this.title = "Baidu content " + channelId + " #" + index + " (" + appsid + ")";
    }

    public String getTitle() {
        return title;
    }

    public void handleClick(View view) {
        Intent intent = new Intent(view.getContext(), AppActivity.class);
        if (!(view.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        view.getContext().startActivity(intent);
    }
}
