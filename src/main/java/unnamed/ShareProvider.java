/*
 * Routing provider that builds four share fragments: main, alternate, extra and mine pages.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 分享服务
 */
public interface ShareProvider extends IProvider {

    Fragment createSharePage();

    Fragment createShareAltPage();

    Fragment createShareExtraPage();

    Fragment createShareMinePage();
}
