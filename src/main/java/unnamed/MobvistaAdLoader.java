/*
 * Extends the shared AdLoader for one ad source, and loadAfterInit chooses between a bid request
 * and a plain loadAd depending on whether property equals 5. In the bid path, the helper's
 * callback moves to the UI thread, reads the first bid of the first seat and passes its price to
 * onAdLoaded as the eCPM; otherwise it starts the next source and reports the failure. When
 * property is 5, a fail notice URL is fetched with GET after a failure, and a show notice URL on
 * show. notifyShowFailed records show failures and routes them to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.RequestCallback;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.mobvistacore.MobvistaBidHelper;
import com.xm.ark.mobvistacore.mobvistaSource;
import com.obraren.step_obraren.StringDecryptor;

import java.util.List;

public abstract class MobvistaAdLoader extends AdLoader {

    protected Activity activity;

    public MobvistaAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSourceType);
        // Takes an Activity from the given context, and falls back to the top Activity when that
        // lookup yields null.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Logging callbacks for the notice requests; they take the response or error only to fit the
     * callback signature and never read it.
     */
    private void logShowRequest(String response) {
        LogUtils.logd(StringDecryptor.decode("") + sceneAdId, StringDecryptor.decode(""));
    }

    private void logShowError(VolleyError error) {
        LogUtils.logd(StringDecryptor.decode("") + sceneAdId, StringDecryptor.decode(""));
    }

    private void logLoadRequest(String response) {
        LogUtils.logd(StringDecryptor.decode("") + sceneAdId, StringDecryptor.decode(""));
    }

    private void logLoadError(VolleyError error) {
        LogUtils.logd(StringDecryptor.decode("") + sceneAdId, StringDecryptor.decode(""));
    }

    @Override
    protected void loadAfterInit() {
        // A property value of 5 selects the bid flow; any other value loads directly.
        if (property == 5) {
            // Bids with the source's app id, the worker params, the source type, the position id
            // and the buyer uid from BidManager, and results arrive through the callback below.
            MobvistaBidHelper.getInstance().requestBid(((mobvistaSource) getSource()).getAppId(), params, getAdSourceType(), positionId, BidManager.getBuyerUid(context),
                    new RequestCallback<BidResponse>() {

                        private void postFail(String code, String statusMsg) {
                            // Failure handling always runs on the UI thread, whichever thread the
                            // callback came from.
                            ThreadUtils.runInUIThread(() -> failOnUi(code, statusMsg));
                        }

                        private void failOnUi(String code, String statusMsg) {
                            // A result that arrives after the timeout is ignored, so neither
                            // loadNext nor the failure stats run for it.
                            if (isTimeOut) {
                                return;
                            }
                            // Order: hand over to the next source first, then record the code and
                            // message as one string, then run onLoadFailed2, which here requests
                            // the fail notice URL.
                            loadNext();
                            loadFailStat(code + StringDecryptor.decode("") + statusMsg);
                            onLoadFailed2();
                        }

                        private void handleResponse(BidResponse response) {
                            if (isTimeOut) {
                                return;
                            }
                            String requestId = response.requestId;
                            List<BidResponse.SeatBid> list = response.seatBids;
                            // Only the first seat and its first bid are read; a missing or empty
                            // list at either level, an empty price, or a price that does not parse
                            // as a double all fall through to postFail with the response's code.
                            // For example, a price of "1.25" gives an eCpm of 1.25.
                            if (list != null && !list.isEmpty()) {
                                List<BidResponse.SeatBid.Bid> ads = list.get(0).bids;
                                if (ads != null && !ads.isEmpty()) {
                                    BidResponse.SeatBid.Bid bid = ads.get(0);
                                    String cpm = bid.price;
                                    if (!TextUtils.isEmpty(cpm)) {
                                        try {
                                            Double eCpm = Double.parseDouble(cpm);
                                            // The return skips the failure path, and an exception
                                            // thrown while parsing or inside onAdLoaded lands in
                                            // the empty catch and falls through to postFail.
                                            onAdLoaded(requestId, eCpm, bid.bidToken, bid.bidExtra);
                                            return;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            postFail(response.code, StringDecryptor.decode(""));
                        }

                        @Override
                        public void onFail(String code) {
                            // A transport failure is reported with code 504, and the callback's
                            // string becomes the status message.
                            postFail(String.valueOf(504), code);
                        }

                        @Override
                        public void onSuccess(BidResponse response) {
                            // Parsing and onAdLoaded run on the UI thread, matching the failure
                            // path.
                            ThreadUtils.runInUIThread(() -> handleResponse(response));
                        }
                    });
        } else {
            loadAd();
        }
    }

    @Override
    protected void onLoadFailed2() {
        requestFailUrl();
    }

    protected void requestFailUrl() {
        // Sends only when a fail notice URL exists and property is 5.
        if (failNoticeUrl == null || property != 5) {
            return;
        }
        LogUtils.logd(StringDecryptor.decode("") + sceneAdId, StringDecryptor.decode("") + failNoticeUrl);
        (GETNetRequest.requestBuilder(SceneAdSdk.getApplication()).Url(failNoticeUrl)
                .Success(this::logShowRequest)
                .Fail(this::logLoadError)
                .build()).request();
    }

    @Override
    protected void requestShowUrl() {
        // Besides the same URL and property checks as requestFailUrl, showNoticeEnabled must be
        // true.
        if (showNoticeUrl == null || property != 5 || !showNoticeEnabled) {
            return;
        }
        LogUtils.logd(StringDecryptor.decode("") + sceneAdId, StringDecryptor.decode("") + showNoticeUrl);
        (GETNetRequest.requestBuilder(SceneAdSdk.getApplication()).Url(showNoticeUrl)
                .Success(this::logLoadRequest)
                .Fail(this::logShowError)
                .build()).request();
    }

    protected void notifyShowFailed(int errorCode, String errorMsg) {
        // The error code and message are joined into one string, which is used for both the log
        // line and showFailStat.
        String log = errorCode + StringDecryptor.decode("") + errorMsg;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringDecryptor.decode("") + log);
        showFailStat(log);
        Class<?> firstRequiredClass = null;
        Class<?> secondRequiredClass = null;
        try {
            // Both classes are looked up by name; if the first is missing, the second lookup is
            // skipped, and either failure leaves classesPresent false.
            firstRequiredClass = Class.forName(StringDecryptor.decode(""));
            secondRequiredClass = Class.forName(StringDecryptor.decode(""));
        } catch (ClassNotFoundException e) {
            LogUtils.loge(null, StringDecryptor.decode(""));
        }
        boolean classesPresent = firstRequiredClass != null && secondRequiredClass != null;
        // Only when both classes are present is the proxied source listener notified directly
        if (classesPresent && adListener instanceof IAdListenerProxy) {
            IAdListener source = ((IAdListenerProxy) adListener).getSourceListener();
            // An IAdListener2 source receives the code and message as an ErrorInfo, any other
            // non-null source gets the no-argument callback, and a null source is not notified.
            if (source instanceof IAdListener2) {
                ((IAdListener2) source).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else if (source != null) {
                source.onAdShowFailed();
            }
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, which matches the bid path that passes a parsed eCPM to onAdLoaded.
        return true;
    }

    /**
     * Empty hook with nothing to release here; a subclass can override it.
     */
    protected void releaseResources() {
    }
}
