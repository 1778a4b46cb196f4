/*
 * Tests how ad loaders chain, cache and rank under Robolectric, using a TestLoader that fills or
 * fails on command instead of calling an ad network. Each loader records its id when asked to
 * load, and a shared OperationManager listener records loaded or failed. The tests compare the
 * sequence of loads with the single outcome the chain reports. Groups are linked with setNextGroup
 * and loaded from the first; the cache tests add loaders to AdCacheManager pools and read them
 * with peek, take and AdWorker.findBestLoader. setUp initialises MMKV, ModuleService and
 * AdCoreConfig before any loader is built.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.listener.OperationManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCacheManager;

/** The loader rules AdWorker rests on: source resolution, group order, cache order and ecpm choice. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderChainTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ids of the loaders in the order their loads started.
     */
    private final List<String> order = new ArrayList<>();
    /**
     * Outcomes the chain reports to its listener: loaded or failed.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * A source whose init reports success at once, so loaders go straight on to loadAfterInit.
     */
    private static class TestSource extends AdSource {
        @Override
        public void init(Context context, SceneAdParams params) {
            initSucceed();
        }

        @Override
        public String getSourceType() {
            // No component handles this type, which the first test relies on.
            return "TEST";
        }
    }

    /** A source that fills or not as told, and records when it was asked. */
    private class TestLoader extends AdLoader {
        private final boolean fills;

        TestLoader(String adId, int priority, int weight, Double ecpm, int property, boolean fills) {
            // The order assertions show that the item's ad id ends up in positionId; every loader
            // shares the position pos.
            super(app, new TestSource(), item(adId, priority, weight, ecpm, property), null, null, "pos");
            this.fills = fills;
        }

        @Override
        protected AdSourceType getAdSourceType() {
            return AdSourceType.FEED;
        }

        /**
         * A filling loader reports loaded to its listener; an empty one records the failure and
         * hands over to the next loader in its chain.
         */
        @Override
        protected void loadAfterInit() {
            order.add(positionId);
            if (fills) {
                adListener.onAdLoaded();
            } else {
                loadFailStat("no fill");
                loadNext();
            }
        }

        @Override
        protected void doShow(Activity activity) {
        }
    }

    /**
     * Builds a TEST-platform item with the given priority, weight, ecpm and property, and a
     * best-waiting time of 5000.
     */
    private static PositionConfigBean.PositionConfigItem item(String adId, int priority, int weight, Double ecpm, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("TEST");
        item.setPriorityS(priority);
        item.setWeightL(weight);
        item.setThirdEcpm(ecpm);
        item.setProperty(property);
        item.setBestWaiting(5000);
        return item;
    }

    private LoaderGroupParams params() {
        LoaderGroupParams params = new LoaderGroupParams();
        params.setAdPosId("pos");
        params.setSessionId("s1");
        // Wraps a listener that turns each chain outcome into one entry in events.
        params.setListener(new OperationManager(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        }, null) {
        });
        return params;
    }

    @Before
    public void setUp() {
        MMKV.initialize(app);
        ModuleService.init(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
    }

    @Test
    public void sourceTypeWithoutComponentResolvesToNothing() {
        assertNull(AdComponentLoaderFactory.tryCreateAdSource("TEST"));
        // createLoader gives null for the unhandled type, so AdLoaderFactory.create also gives
        // null for a config whose only item has that type.
        assertNull(AdComponentLoaderFactory.createLoader(app, null, item("a", 1, 1, 1.0, 0), null, null, "pos"));
        PositionConfigBean bean = new PositionConfigBean();
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item("a", 1, 1, 1.0, 0));
        bean.setAdConfig(items);
        AdLoaderFactory.LoadParams loadParams = new AdLoaderFactory.LoadParams();
        loadParams.adWorker = new AdWorker(app, new SceneAdRequest("pos"));
        loadParams.positionConfig = bean;
        loadParams.context = app;
        loadParams.sessionId = "s1";
        assertNull(AdLoaderFactory.create(loadParams));
    }

    @Test
    public void groupTriesItsSourcesInOrderThenHandsOverToTheNextGroup() {
        LoaderGroupParams params = params();
        // Group 0 holds a and b, which fail; group 1 holds c and d, which fill.
        AdLoaderStratifyGroup first = new AdLoaderStratifyGroup(params, 0);
        first.addLoader(new TestLoader("a", 1, 2, 1.0, 0, false));
        first.addLoader(new TestLoader("b", 1, 1, 1.0, 0, false));
        AdLoaderStratifyGroup second = new AdLoaderStratifyGroup(params, 1);
        TestLoader c = new TestLoader("c", 2, 1, 1.0, 0, true);
        second.addLoader(c);
        second.addLoader(new TestLoader("d", 2, 1, 1.0, 0, true));
        first.setNextGroup(second);

        first.load();

        // a and b fail in turn, the chain moves on to group 1, and c fills, so d is never asked.
        assertEquals(List.of("a", "b", "c"), order);
        assertEquals(List.of("loaded"), events);
        // The first group reports the loader that filled, even though that loader sits in the next
        // group.
        assertSame(c, first.getSucceedLoader());
        assertTrue(first.isReady());
        // Once c has been shown, the chain is no longer ready.
        c.show(null);
        assertFalse(first.isReady());
    }

    @Test
    public void chainWhereNoSourceFillsReportsOneFailure() {
        LoaderGroupParams params = params();
        AdLoaderStratifyGroup first = new AdLoaderStratifyGroup(params, 0);
        first.addLoader(new TestLoader("a", 1, 1, 1.0, 0, false));
        AdLoaderStratifyGroup second = new AdLoaderStratifyGroup(params, 1);
        second.addLoader(new TestLoader("b", 2, 1, 1.0, 0, false));
        first.setNextGroup(second);

        first.load();

        // Both loaders are asked and both fail, yet the listener hears failed just once, for the
        // whole chain.
        assertEquals(List.of("a", "b"), order);
        assertEquals(List.of("failed"), events);
        assertNull(first.getSucceedLoader());
    }

    @Test
    public void cacheHandsOutByPriorityThenWeightAndDropsShownAndExpiredLoaders() {
        AdCacheManager cache = AdCacheManager.getNormalCache();
        TestLoader low = new TestLoader("low", 2, 1, 1.0, 0, true);
        TestLoader high = new TestLoader("high", 1, 5, 1.0, 0, true);
        TestLoader heavier = new TestLoader("heavier", 1, 9, 1.0, 0, true);
        // Added as low, heavier, high, so the result below does not come from insertion order.
        cache.addLoader("k", low);
        cache.addLoader("k", heavier);
        cache.addLoader("k", high);

        // Priority 1 ranks ahead of priority 2, and within priority 1, high (weight 5) comes
        // before heavier (weight 9).
        assertSame(high, cache.peekLoader("k"));
        // takeLoader hands out the same loader that peek showed.
        assertSame(high, cache.takeLoader("k"));
        high.loadSucceed = true;
        // A loaded loader that has been shown is dropped, so heavier comes next.
        high.show(null);
        assertSame(heavier, cache.peekLoader("k"));
        heavier.setCacheExpireTime(1000);
        // After the 1500 ms sleep, heavier counts as expired under its 1000 setting and is passed
        // over for low.
        SystemClock.sleep(1500);
        assertSame(low, cache.peekLoader("k"));
        cache.clearCache("k");
        assertNull(cache.peekLoader("k"));
    }

    @Test
    public void ecpmComesFromTheConfigExceptForBiddersAndTheHigherCacheWins() {
        TestLoader fixed = new TestLoader("fixed", 1, 1, 10.0, 0, true);
        TestLoader bidder = new TestLoader("bidder", 1, 1, 30.0, 5, true);
        // Property 0 keeps the configured ecpm both ways, 10; property 5 keeps 30 for getEcpm but
        // gives 0 by property.
        assertEquals(10.0, fixed.getEcpm(), 0);
        assertEquals(10.0, fixed.getEcpmByProperty(), 0);
        assertEquals(30.0, bidder.getEcpm(), 0);
        assertEquals(0.0, bidder.getEcpmByProperty(), 0);

        AdWorker worker = new AdWorker(app, new SceneAdRequest("ecpmPos"));
        TestLoader shared = new TestLoader("shared", 1, 1, 20.0, 0, true);
        AdCacheManager.getNormalCache().addLoader(worker.getEffectiveAdPosId(), fixed);
        AdCacheManager.getCodeSharePool().addLoader(worker.getPositionTypeKey(), shared);
        // Both pools are searched: shared at ecpm 20 in the code-share pool beats fixed at 10 in
        // the normal cache.
        assertSame(shared, worker.findBestLoader(false));
        AdCacheManager.getCodeSharePool().clearCache(worker.getPositionTypeKey());
        // With the code-share pool cleared, fixed is the only candidate left.
        assertSame(fixed, worker.findBestLoader(false));
        // The caches come from static getters, so the test removes the loader it added.
        AdCacheManager.getNormalCache().clearCache(worker.getEffectiveAdPosId());
    }
}
