/*
 * Runs one request per platform from end to end: a kit with that platform's app id, init of the
 * source, a loader from a generator, a factory or a worker constructor, a load through the kit's
 * group, show, then close for full-screen ads. Each case asserts the exact ordered event list, and
 * banner and feed cases also count the container's children. The last test drives
 * BaoQuGameLoader's own callback instead, polling the looper until it answers or 20 seconds pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.baiducore.adloaders.BaiduLoader13;
import com.xm.ark.base.common.ad.ILoadCallback;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.adloaders.u95a;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;
import com.xm.ark.mobvistacore.mobvistaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each platform's Source inits through its SDK stand-in, its generator (or, where the tree has no generator,
 * its factory) creates a loader for an ad type with a code id, and the loader loads and shows through the stand-in,
 * calling the project's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSourceLoadersTest {

    /** The platforms without a Source in the tree (Baidu, iQiyi, Sigmob, Meishu) get this one. */
    static class PlainSource extends AdSource {
        /**
         * Reports success at once, so isReady holds with no SDK setup; its source type is the one
         * AdLoaderFactory3, 5 and 8 accept and AdLoaderFactory6 refuses.
         */
        @Override
        public void init(Context context, SceneAdParams params) {
            initSucceed();
        }

        @Override
        public String getSourceType() {
            return "";
        }
    }

    @Test
    public void csjRewardVideoFromItsGeneratorLoadsShowsAndRewards() {
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().csjAppId("5001").build());
        CSJSource source = new CSJSource();
        source.init(kit.app, AdCoreConfig.getInitParams());
        // CSJSource is checked only after idle, while KuaiShouSource and the GDTSource below are
        // asserted ready straight after init.
        kit.idle();
        assertTrue(source.isReady());

        AdLoader loader = new CSJAdLoaderGenerator().createLoader(kit.activity, source,
                AdLoaderTestKit.item(2, "901"), kit.listener(), kit.params, "pos");
        assertTrue(loader instanceof RewardVideoAdSource);
        AdLoaderStratifyGroup group = kit.load(loader);
        // After load only the group's result is recorded; the loader's listener adds nothing until
        // show.
        assertEquals(List.of("group loaded"), kit.events);
        assertTrue(group.isReady());

        loader.show(kit.activity);
        kit.idle();
        kit.closeScreenAd();
        // The reward path in order: shown, video finish, reward from onStimulateSuccess, reward
        // finish, then closed from the dialog's close button.
        assertEquals(List.of("group loaded", "shown", "video finish", "reward", "reward finish", "closed"), kit.events);
    }

    @Test
    public void kuaishouFeedFromItsGeneratorShowsInTheContainer() {
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().kuaiShouAppId("6001").build());
        KuaiShouSource source = new KuaiShouSource();
        source.init(kit.app, AdCoreConfig.getInitParams());
        assertTrue(source.isReady());

        AdLoader loader = new KuaiShouAdLoaderGenerator().createLoader(kit.activity, source,
                AdLoaderTestKit.item(6, "1001"), kit.listener(), kit.params, "pos");
        assertTrue(loader instanceof KsFeedAdSource);
        kit.load(loader);
        loader.show(kit.activity);
        kit.idle();
        // The feed view is the container's first child; clicking it records "clicked" through the
        // loader's listener.
        View feedView = kit.params.getBannerContainer().getChildAt(0);
        feedView.performClick();
        assertEquals(List.of("group loaded", "shown", "clicked"), kit.events);
    }

    @Test
    public void gdtRewardVideoFromItsFactoryLoadsShowsAndRewards() {
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().gdtAppId("7001").build());
        // AdLoaderFactory6 compares the source type with a literal that is still hidden, so the source names it
        GDTSource source = new GDTSource() {
            @Override
            public String getSourceType() {
                return "f3Rs";
            }
        };
        source.init(kit.app, AdCoreConfig.getInitParams());
        assertTrue(source.isReady());

        AdLoader loader = AdLoaderFactory6.createLoader(kit.activity, source, AdLoaderTestKit.item(6, "902"),
                kit.listener(), kit.params, "pos");
        assertTrue(loader instanceof u95a);
        kit.load(loader);
        loader.show(kit.activity);
        kit.idle();
        kit.closeScreenAd();
        assertEquals(List.of("group loaded", "shown", "video finish", "reward", "reward finish", "closed"), kit.events);
    }

    @Test
    public void baiduNativeFeedFromItsFactoryRendersIntoTheContainer() {
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().build());
        // Neither an app id nor init of PlainSource is needed for AdLoaderFactory8's type 13
        // loader to load and render one child into the container.
        AdLoader loader = AdLoaderFactory8.createLoader(kit.activity, new PlainSource(), AdLoaderTestKit.item(13, "903"),
                kit.listener(), kit.params, "pos");
        assertTrue(loader instanceof BaiduLoader13);
        kit.load(loader);
        loader.show(kit.activity);
        kit.idle();
        assertEquals(1, kit.params.getBannerContainer().getChildCount());
        assertEquals(List.of("group loaded", "shown"), kit.events);
    }

    @Test
    public void mintegralInterstitialFromItsFactoryShowsAndCloses() {
        // The first key in the list is what getAppId returns after init, as asserted below; the
        // second is passed on unchecked.
        List<String> keys = new ArrayList<>();
        keys.add("8001");
        keys.add("app-key");
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().keysByAdSource("", keys).build());
        mobvistaSource source = new mobvistaSource();
        source.init(kit.app, AdCoreConfig.getInitParams());
        assertTrue(source.isReady());
        assertEquals("8001", source.getAppId());

        AdLoader loader = AdLoaderFactory3.createLoader(kit.activity, source, AdLoaderTestKit.item(7, "904"),
                kit.listener(), kit.params, "pos");
        assertTrue(loader instanceof AdLoaderType7);
        kit.load(loader);
        loader.show(kit.activity);
        kit.idle();
        kit.closeScreenAd();
        // This interstitial has no reward events: only shown, then closed from the close button.
        assertEquals(List.of("group loaded", "shown", "closed"), kit.events);
    }

    @Test
    public void iqiyiRewardVideoFromItsFactoryLoadsShowsAndRewards() {
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().build());
        AdLoader loader = AdLoaderFactory5.createAdLoader(kit.activity, new PlainSource(), AdLoaderTestKit.item(2, "905"),
                kit.listener(), kit.params, "pos");
        assertTrue(loader instanceof QiyiRewardVideoAd);
        kit.load(loader);
        loader.show(kit.activity);
        kit.idle();
        kit.closeScreenAd();
        assertEquals(List.of("group loaded", "shown", "video finish", "reward", "reward finish", "closed"), kit.events);
    }

    @Test
    public void sigmobRewardVideoLoadsShowsAndCloses() {
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().build());
        // Built with its constructor rather than through a factory; its events include video
        // finish and reward finish but no "reward".
        AdLoader loader = new RewardVideoAdWorker(kit.activity, new PlainSource(), AdLoaderTestKit.item(1, "906"),
                kit.listener(), kit.params, "pos");
        kit.load(loader);
        loader.show(kit.activity);
        kit.idle();
        kit.closeScreenAd();
        assertEquals(List.of("group loaded", "shown", "video finish", "reward finish", "closed"), kit.events);
    }

    @Test
    public void meishuBannerShowsInTheContainer() {
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().build());
        // Also built directly; it renders one child into the container and records only shown.
        AdLoader loader = new BannerAdWorker(kit.activity, new PlainSource(), AdLoaderTestKit.item(1, "907"),
                kit.listener(), kit.params, "pos");
        kit.load(loader);
        loader.show(kit.activity);
        kit.idle();
        assertEquals(1, kit.params.getBannerContainer().getChildCount());
        assertEquals(List.of("group loaded", "shown"), kit.events);
    }

    @Test
    public void baoQuGameRequestWithoutServerEndsInTheFailureCallback() throws Exception {
        AdLoaderTestKit kit = new AdLoaderTestKit(SceneAdParams.builder().build());
        List<String> results = new ArrayList<>();
        // BaoQuGameLoader answers through ILoadCallback, not AdEventListener, so its results go to
        // their own list.
        new BaoQuGameLoader("g1", "pos", 3).load(new ILoadCallback() {
            @Override
            public void onSuccess(int count) {
                results.add("success " + count);
            }

            @Override
            public void onFail(String msg) {
                results.add("fail");
            }
        });
        // Polls instead of idling once: every 50 ms it drains the main looper, for up to 20
        // seconds, stopping at the first result, which must be a single fail and no success.
        long end = System.currentTimeMillis() + 20_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            kit.idle();
        }
        assertEquals(List.of("fail"), results);
    }
}
