/*
 * Tests two rules of the position config beans without any loading: when an item gets a key for
 * counting its shows, and when a whole config counts as empty.
 */
package com.xm.ark.adcore.ad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules of the position config that AdWorker and AdLoader rest on. */
@RunWith(RobolectricTestRunner.class)
public class PositionConfigBeanTest {

    /**
     * Fixed crowd, position and ad ids c, p and a keep the expected keys short and readable.
     */
    private static PositionConfigBean.PositionConfigItem item(String vAdPosId, int maxShowCount, int ecpmLimit) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setCrowdId("c");
        item.setAdPositionID("p");
        item.setVAdPosId(vAdPosId);
        item.setAdId("a");
        item.setMaxShowCount(maxShowCount);
        item.setEcpmLimit(ecpmLimit);
        return item;
    }

    @Test
    public void showCountKeyOnlyForLimitedItemsAndFallsBackToThePositionId() {
        // No key when the show limit is 0, or when the ecpm limit is Integer.MAX_VALUE.
        assertNull(item("v", 0, 10).getRecordShowCountKey());
        assertNull(item("v", 3, Integer.MAX_VALUE).getRecordShowCountKey());
        // c + v + a; with no vAdPosId, the position id p takes its place, giving c + p + a.
        assertEquals("cva", item("v", 3, 10).getRecordShowCountKey());
        assertEquals("cpa", item(null, 3, 10).getRecordShowCountKey());
    }

    @Test
    public void configWithoutLoadersOrBiddersIsEmpty() {
        PositionConfigBean bean = new PositionConfigBean();
        assertTrue(bean.isEmpty());
        ArrayList<PositionConfigBean.PositionConfigItem> bidders = new ArrayList<>();
        bidders.add(item("v", 0, 0));
        bean.setBidConfigs(bidders);
        // A single bid item is enough to make the config non-empty.
        assertFalse(bean.isEmpty());
    }
}
