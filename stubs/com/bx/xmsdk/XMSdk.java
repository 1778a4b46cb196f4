// Stand-in for the Xiaoman material SDK com.bx.xmsdk (not served): set-up (nothing to set up here), debug switch, and
// the activity page of a business id, which is one plain placeholder page with a close button (no page for an empty
// business id).
package com.bx.xmsdk;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;

public class XMSdk {

    public static void init(Application application, String appKey, String secretKey) {
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static View createPage(Context context, String businessId, String cid, String userId, final Runnable onClose) {
        if (!PlaceholderAd.hasCodeId(businessId)) {
            return null;
        }
        FrameLayout page = new FrameLayout(context);
        page.addView(PlaceholderAd.view(context, null, null), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> onClose.run());
        page.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return page;
    }
}
