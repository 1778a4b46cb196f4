/*
 * Wraps the novel SDK's fragment in a XiaomanFragment that carries the content config. getFragment
 * builds it on the first call and returns the same instance on every later call.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.xiaoman.novel.XiaomanFragment;
import com.xm.ark.content.xiaoman.scene.XiaomanModule;

import iwangzha.com.novel.manager.NovelSdk;

/**
 * 小满小说页面: 接入方把 {@link #getFragment()} 放进自己的页面
 */
public final class NovelPage {

    private final NovelParams params;
    private final ContentConfig config;
    private XiaomanFragment fragment;

    public NovelPage(Activity activity, NovelParams params, ContentConfig config) {
        this.params = params;
        this.config = config;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            // With auto account enabled, the user id comes from XiaomanModule; otherwise it comes
            // from the params.
            String userId = params.isAutoAccount() ? XiaomanModule.getUserId() : params.getUserId();
            fragment = new XiaomanFragment();
            fragment.setChildFragment(NovelSdk.getNovelFragment(userId));
            Bundle bundle = new Bundle();
            // The config travels as a Serializable fragment argument under IntentExtra.CONFIG.
            bundle.putSerializable(IntentExtra.CONFIG, config);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
