// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served; needs a device and the vendor's ad server): a load with a
// position id fills one placeholder express ad, an empty id gets onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.hasCodeId(posId)) {
                listener.onNoAD(new AdError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE));
                return;
            }
            List<NativeExpressADView> list = new ArrayList<>();
            list.add(new NativeExpressADView(context, listener));
            listener.onADLoaded(list);
        });
    }
}
