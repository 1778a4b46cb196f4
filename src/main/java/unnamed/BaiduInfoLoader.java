/*
 * Supplies Baidu feed content in two ways: as raw data through one cached request per channel, or
 * as a ready BaiduInfoFragment. loadData reuses the channel's InfoLoadRequest, points it at the
 * latest listener and starts it. loadFragment passes the config and channel in the fragment
 * arguments. Both paths send a "Hummer_info_request" statistic. onDestroy drops the cache and the
 * context, and a later loadData builds a new cache whose requests receive a null context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentType;
import com.xm.ark.content.baidu.BaiduInfoFragment;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoNativeListener;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;

import java.util.Hashtable;
import java.util.Map;

/**
 * 百度信息流加载器
 */
public final class BaiduInfoLoader implements InfoLoader {
    private Context context;
    private final InfoParams infoParams;
    private final ContentConfig contentConfig;
    /**
     * Created lazily on the first valid loadData and set back to null by onDestroy; it maps a
     * channel to its reusable request.
     */
    private Map<String, InfoLoadRequest> loaderCache;

    public BaiduInfoLoader(Context context, InfoParams infoParams, ContentConfig contentConfig) {
        this.context = context;
        this.contentConfig = contentConfig;
        this.infoParams = infoParams;
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }

    @Override
    public void loadData(String channel, InfoNativeListener listener) {
        // A null or empty channel is only logged; no request is made and no statistic is sent.
        if(TextUtils.isEmpty(channel)){
            ContentLog.e("info_baidu", "传入的百度频道异常");
            return;
        }
        // Right after the cache is created it is empty, so the lookup is skipped and a new request
        // is built.
        InfoLoadRequest loader = null;
        if(loaderCache == null){
            loaderCache = new Hashtable<>();
        }else {
            loader = loaderCache.get(channel);
        }
        if(loader == null){
            InfoRequestParams params = new InfoRequestParams(infoParams, contentConfig, channel);
            loader = new InfoLoadRequest(context, params, listener);
            loaderCache.put(channel, loader);
        }
        // A cached request still holds the listener it was built with, so it is rebound here and
        // results reach the most recent caller.
        loader.listener = listener;

        loader.start();

        ContentStatistics.newRequest("Hummer_info_request")
                .config(contentConfig)
                .request23();
    }

    @Override
    public Fragment loadFragment(String channel) {
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_extra_data", contentConfig);
        bundle.putString("intent_extra_channel", channel);
        fragment.setArguments(bundle);

        fragment.setParams(infoParams);

        ContentStatistics.newRequest("Hummer_info_request")
                .config(contentConfig)
                .request23();

        // This static SDK switch is only ever turned on here and never reset to false, so it stays
        // on for later fragments too.
        if(infoParams.isLsShowEnable()){
            AppActivity.canLpShowWhenLocked(true);
        }

        return fragment;
    }

    @Override
    public void onDestroy() {
        if(loaderCache != null){
            loaderCache.clear();
            loaderCache = null;
        }
        context = null;
    }
}
