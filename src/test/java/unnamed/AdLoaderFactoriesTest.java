/*
 * Checks which AdLoader class each of six loader factories returns for each ad type, that an
 * unmapped type or a source of the wrong type gives null, and that a request with an empty code id
 * ends in a group failure only. Each factory call is wrapped in the local Factory interface, so
 * assertMapping can loop over an ordered type-to-class map built by mapping and compare the class
 * of the returned loader. The csj and kuaishou helpers read kit's activity and params, so each
 * test assigns kit before calling anything else.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.baiducore.adloaders.BaiduLoader12;
import com.xm.ark.baiducore.adloaders.BaiduLoader13;
import com.xm.ark.baiducore.adloaders.BaiduType2Loader;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.adloaders.GdtLoader7;
import com.xm.ark.gdtcore.adloaders.u1f83;
import com.xm.ark.gdtcore.adloaders.u95a;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The ad-type to loader mapping of the platforms' factories, and the failure path of a request without a code id. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderFactoriesTest {

    /**
     * Common shape of the factory entry points, whose class and method names differ, so one loop
     * can drive any of them; each lambda supplies its own code id.
     */
    private interface Factory {
        AdLoader create(AdSource source, int adType);
    }

    /**
     * Assigned at the start of each test; the helpers read its activity and params, so using them
     * before assignment throws NullPointerException.
     */
    private AdLoaderTestKit kit;

    private void assertMapping(AdSource source, Factory factory, Map<Integer, Class<?>> mapping) {
        for (Map.Entry<Integer, Class<?>> entry : mapping.entrySet()) {
            AdLoader loader = factory.create(source, entry.getKey());
            // Compares classes rather than instances and turns a null loader into a null class, so
            // an entry expected as null passes only when the factory returns no loader; the
            // message names the failing ad type.
            assertEquals("ad type " + entry.getKey(), entry.getValue(), loader == null ? null : loader.getClass());
        }
    }

    /**
     * Reads its arguments as alternating pairs, e.g. (2, A.class, 7, null) gives {2=A, 7=null},
     * and LinkedHashMap keeps that order. An odd count throws ArrayIndexOutOfBoundsException, a
     * non-Integer key ClassCastException, and a repeated type keeps only its last class.
     */
    private static Map<Integer, Class<?>> mapping(Object... typeAndClass) {
        Map<Integer, Class<?>> map = new LinkedHashMap<>();
        for (int i = 0; i < typeAndClass.length; i += 2) {
            map.put((Integer) typeAndClass[i], (Class<?>) typeAndClass[i + 1]);
        }
        return map;
    }

    /**
     * The listener is null because only the class of the loader is checked; the code id is
     * non-empty so the item is an ordinary request.
     */
    private AdLoader csj(AdSource source, int adType) {
        return new CSJAdLoaderGenerator().createLoader(kit.activity, source, AdLoaderTestKit.item(adType, "901"), null, kit.params, "pos");
    }

    private AdLoader kuaishou(AdSource source, int adType) {
        return new KuaiShouAdLoaderGenerator().createLoader(kit.activity, source, AdLoaderTestKit.item(adType, "1001"), null, kit.params, "pos");
    }

    @Test
    public void eachFactoryMapsItsAdTypesAndRefusesOtherTypesAndSources() {
        // No platform app ids are set and no source is initialized: creating a loader needs
        // neither.
        kit = new AdLoaderTestKit(SceneAdParams.builder().build());
        // PlainSource is accepted by AdLoaderFactory3, 5 and 8, while AdLoaderFactory6 returns
        // null for it, as checked further down.
        AdSource plain = new AdSourceLoadersTest.PlainSource();
        // A source type none of the factories own, used below to show that each returns null for a
        // source it does not accept.
        AdSource other = new AdSource() {
            @Override
            public void init(android.content.Context context, SceneAdParams params) {
            }

            @Override
            public String getSourceType() {
                return "other";
            }
        };
        // Overrides the source type so AdLoaderFactory6 accepts it; init is skipped because
        // nothing is loaded in this test.
        GDTSource gdt = new GDTSource() {
            @Override
            public String getSourceType() {
                return "f3Rs";
            }
        };

        // Each mapping ends with one type the factory leaves unmapped, expected null; for
        // CSJSource that is 7, which lies between the mapped 5 and 8, so the mapping is not a
        // plain range.
        assertMapping(new CSJSource(), this::csj, mapping(1, SplashAdWorker.class, 2, RewardVideoAdSource.class,
                3, ToutiaoInteractionAdWorker.class, 4, BannerExpressAd.class, 5, FullScreenVideoAdLoader.class,
                8, FullVideoAdWorker.class, 9, ExpressAdLoader.class, 7, null));
        assertMapping(new KuaiShouSource(), this::kuaishou, mapping(2, KsFullScreenAdWorker.class, 3, KsInterstitialSource.class,
                6, KsFeedAdSource.class, 9, KuaishouDrawSource.class, 12, KsNativeAdWorker.class, 1, null));
        assertMapping(plain, (source, type) -> AdLoaderFactory3.createLoader(kit.activity, source, AdLoaderTestKit.item(type, "904"), null, kit.params, "pos"),
                mapping(2, MintegralRewardVideoAd.class, 4, MintegralBannerAd.class, 6, MbridgeNativeFeedAd.class,
                        7, AdLoaderType7.class, 3, AdLoaderType3.class, 10, null));
        // Type -1 is mapped like any other value here, so AdLoaderFactory5 keys on the exact type
        // and does not reject negatives.
        assertMapping(plain, (source, type) -> AdLoaderFactory5.createAdLoader(kit.activity, source, AdLoaderTestKit.item(type, "905"), null, kit.params, "pos"),
                mapping(-1, QiyiRollSource.class, 1, IqiyiSplashAdWorker.class, 2, QiyiRewardVideoAd.class,
                        5, RewardAdLoader.class, 3, null));
        assertMapping(gdt, (source, type) -> AdLoaderFactory6.createLoader(kit.activity, source, AdLoaderTestKit.item(type, "902"), null, kit.params, "pos"),
                mapping(6, u95a.class, 7, GdtLoader7.class, 12, u1f83.class, 5, null));
        assertMapping(plain, (source, type) -> AdLoaderFactory8.createLoader(kit.activity, source, AdLoaderTestKit.item(type, "903"), null, kit.params, "pos"),
                mapping(2, BaiduType2Loader.class, 12, BaiduLoader12.class, 13, BaiduLoader13.class, 1, null));

        // A type that is mapped for the right source still gives null for other: type 2 yields
        // RewardVideoAdSource from a CSJSource but nothing here.
        assertNull(csj(other, 2));
        assertNull(kuaishou(other, 6));
        assertNull(AdLoaderFactory3.createLoader(kit.activity, other, AdLoaderTestKit.item(7, "904"), null, kit.params, "pos"));
        assertNull(AdLoaderFactory5.createAdLoader(kit.activity, other, AdLoaderTestKit.item(2, "905"), null, kit.params, "pos"));
        // AdLoaderFactory6 is given plain, the source the other three factories accept, which
        // shows that their acceptance does not carry over.
        assertNull(AdLoaderFactory6.createLoader(kit.activity, plain, AdLoaderTestKit.item(6, "902"), null, kit.params, "pos"));
        assertNull(AdLoaderFactory8.createLoader(kit.activity, other, AdLoaderTestKit.item(13, "903"), null, kit.params, "pos"));
    }

    @Test
    public void requestWithoutCodeIdFailsAndShowsNothing() {
        // Both app ids are set so the sources can init, leaving the code id as the only thing
        // missing from the request.
        kit = new AdLoaderTestKit(SceneAdParams.builder().csjAppId("5001").kuaiShouAppId("6001").build());
        KuaiShouSource ks = new KuaiShouSource();
        ks.init(kit.app, AdCoreConfig.getInitParams());
        // Kuaishou's position id is a number: 0 is its empty id, which the SDK answers with its error callback
        AdLoader kuaishou = new KuaiShouAdLoaderGenerator().createLoader(kit.activity, ks, AdLoaderTestKit.item(6, "0"),
                kit.listener(), kit.params, "pos");
        // kit.load drains the main looper, so the failure has been recorded by the time events is
        // read.
        AdLoaderStratifyGroup group = kit.load(kuaishou);
        // Exactly one entry: the loader's own listener is null, so only the group's failure is
        // recorded and nothing reports a load.
        assertEquals(List.of("group failed"), kit.events);
        assertFalse(group.isReady());

        // Cleared so the next assertion sees only the events of the CSJ request.
        kit.events.clear();
        // The CSJSource here is never initialized and the code id is empty; the load still ends in
        // one group failure.
        AdLoader csj = new CSJAdLoaderGenerator().createLoader(kit.activity, new CSJSource(), AdLoaderTestKit.item(2, ""),
                kit.listener(), kit.params, "pos");
        group = kit.load(csj);
        assertEquals(List.of("group failed"), kit.events);
        assertFalse(group.isReady());
        // Showing a loader whose load failed must leave the container empty, even after the looper
        // has drained.
        csj.show(kit.activity);
        kit.idle();
        assertEquals(0, kit.params.getBannerContainer().getChildCount());
    }
}
