package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download timer keeps a task's download time across restarts in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTimerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFinishedTimerIsRestoredForItsKeyAndANewKeyStartsFresh() throws Exception {
        DownloadTimer timer = new DownloadTimer(app);
        timer.start("task-1");
        long startTime = timer.getStartTime();
        Thread.sleep(30);
        timer.finish();
        assertNull(timer.getKey());

        Thread.sleep(200);

        DownloadTimer restored = new DownloadTimer(app);
        restored.start("task-1");
        assertEquals("task-1", restored.getKey());
        assertTrue(restored.getStartTime() >= startTime + 200);
        assertTrue(restored.getTotalDuration() >= 30);
        // a finish at once adds no time: neither the first 30 ms again nor the 200 ms in between
        long firstRun = restored.getTotalDuration();
        restored.finish();
        restored.start("task-1");
        assertTrue(restored.getTotalDuration() < firstRun + 100);

        restored.restart("task-2");
        assertEquals("task-2", restored.getKey());
        assertEquals(0, restored.getTotalDuration());
        assertTrue(restored.getStartTime() >= startTime);
    }
}
