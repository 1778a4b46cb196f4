/*
 * Groups five independent checks on helper classes. AndroidIdHelper must give the same id twice
 * while a test router is installed through reflection. ArgbEvaluator must interpolate each
 * channel, and ArrayMap's entry iterator must remove the current entry. BufferedMediaPlayer must
 * hold an error raised before any listener until a listener is set, and TipWindowManager must
 * leave no main-looper task once dismissed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.SensorsInitTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Small helpers: the Android id, the colour fade, a map entry's removal, the buffered player's events and the tip window's dismissal. */
@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

    @Test
    public void anAndroidIdThatTheSettingsLackIsLookedUpAgain() throws Exception {
        // Replaces ProviderRouter's static INSTANCE with a DeviceRouter from SensorsInitTest; the
        // finally block sets it back to null.
        Field router = ProviderRouter.class.getDeclaredField("INSTANCE");
        router.setAccessible(true);
        router.set(null, new SensorsInitTest.DeviceRouter());
        try {
            // the settings hold nothing under the id's hidden name
            String first = AndroidIdHelper.getAndroidId(RuntimeEnvironment.getApplication());
            // The second call must return the same value as the first, whatever that value is.
            assertEquals(first, AndroidIdHelper.getAndroidId(RuntimeEnvironment.getApplication()));
        } finally {
            router.set(null, null);
        }
    }

    @Test
    public void anOpaqueColourFadesHalfwayToTransparent() {
        // Alpha goes from 255 to 0, and at 0.5 the expected value is 0x80 (128), with the colour
        // channels staying 0, which gives 0x80000000.
        assertEquals(0x80000000, new ArgbEvaluator().evaluate(0.5f, 0xFF000000, 0x00000000));
    }

    @Test
    public void removingAnEntryWhileIteratingRemovesThatEntry() {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        Iterator<Map.Entry<String, Integer>> entries = map.entrySet().iterator();
        // After the first entry is removed, the rest of the iteration must yield b then c, and the
        // map must shrink to two entries.
        entries.next();
        entries.remove();
        List<String> keys = new ArrayList<>();
        while (entries.hasNext()) {
            keys.add(entries.next().getKey());
        }
        assertEquals(Arrays.asList("b", "c"), keys);
        assertEquals(2, map.size());
        assertTrue(map.containsKey("b") && map.containsKey("c"));
    }

    @Test
    public void aPendingErrorWaitsForAListenerAndNullClearsIt() {
        BufferedMediaPlayer player = new BufferedMediaPlayer();
        // The error fires while no listener is set; the null set in between must not drop it, and
        // the next real listener receives it once.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        player.setOnErrorListener(null);
        List<Integer> errors = new ArrayList<>();
        player.setOnErrorListener((mp, what, extra) -> errors.add(what));
        assertEquals(Arrays.asList(MediaPlayer.MEDIA_ERROR_UNKNOWN), errors);
    }

    @Test
    public void aDismissedTipSchedulesNoFurtherDismissals() {
        // the tip shows over the top activity that the utility library tracks for this test's application
        Utils.init(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume so it is the top one.
        Robolectric.buildActivity(Activity.class).setup();
        TipWindowManager.getInstance().showIconTip("tip", -1);
        TipWindowManager.getInstance().dismiss();
        // Advancing the main looper a minute lets any delayed dismissal run; a zero next-task time
        // then means nothing is left queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
