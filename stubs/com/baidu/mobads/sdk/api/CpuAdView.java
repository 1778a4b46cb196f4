// Stand-in for the Baidu mobile-ads SDK (com.baidu.mobads, not served; needs a device and the vendor's ad server).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CpuAdView extends RelativeLayout {

    public CpuAdView(Context context) {
        super(context);
    }

    public CpuAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
