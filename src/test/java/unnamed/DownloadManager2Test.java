/*
 * Runs the FileDownloader service inside the test process and drives it by hand. Each loop round
 * sleeps for the download threads, feeds any service start the app asked for to the controller,
 * and advances the main looper by 20 ms so that callbacks posted there run. Most downloads target
 * localhost port 1, where no connection is expected to open, so they end in error without a
 * network. The pause test uses a local HttpServer instead. The loops stop after 1000 rounds, or a
 * fixed number of rounds after the awaited callback, so a late second callback is still counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A download started through the download manager reports its states to its notification record, which goes away when the
 * download fails, also when the manager was released before; a failed cache download calls its caller back once, and a paused one still does when it resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    /**
     * The current test's Robolectric application, used as the context for every download and
     * helper here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The download service runs in the main process (the library's process.non-separate), as Robolectric has no second one. */
    private ServiceController<FileDownloadService.SharedMainProcessService> downloadService() throws Exception {
        FileDownloader.setup(app);
        // The field is private and is set by reflection so that the library takes its in-process
        // path; it must be set before the service is built.
        Field nonSeparate = FileDownloadProperties.class.getDeclaredField("processNonSeparate");
        nonSeparate.setAccessible(true);
        nonSeparate.set(FileDownloadProperties.getImpl(), true);
        // create() runs only onCreate; start commands come later from the loops, one for each
        // intent the app asked to start.
        return Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create();
    }

    @Test
    public void aFailedDownloadUpdatesAndThenCancelsItsNotification() throws Exception {
        ServiceController<FileDownloadService.SharedMainProcessService> service = downloadService();
        // Filled from whichever thread calls updateView, so a copy-on-write list keeps the reads
        // in the loop consistent.
        List<Integer> shownStatuses = new CopyOnWriteArrayList<>();
        DownloadRecordStore store = new DownloadRecordStore();
        // The record created here logs every status it is shown and posts a real notification, so
        // the test can see both the sequence of statuses and whether a notification is still up.
        DownloadStatusListener listener = new DownloadStatusListener(store) {
            @Override
            protected AbstractProgressNotification createRecord(BaseDownloadTask task) {
                return new AbstractProgressNotification(task.getId(), "game", "") {
                    @Override
                    public void updateView(boolean animate, int status, boolean minus) {
                        shownStatuses.add(status);
                        // On Android 8 and later a notification needs an existing channel;
                        // creating one with the same id again only updates it.
                        getNotificationManager().createNotificationChannel(new NotificationChannel("download", "download", NotificationManager.IMPORTANCE_LOW));
                        getNotificationManager().notify(getId(), new Notification.Builder(app, "download")
                                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(getTitle()).build());
                    }
                };
            }
        };
        // Nothing is expected to accept a connection on port 1, so the download fails quickly.
        String url = "http://localhost:1/game.apk";
        String path = new File(app.getCacheDir(), "game.apk").getAbsolutePath();

        new DownloadManager2().startDownload(url, path, "game", listener);

        NotificationManager manager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The loop runs until an error status has been shown and no notification is left, or until
        // 1000 rounds have passed. Both conditions are needed because the cancel comes after the
        // error update.
        for (int i = 0; i < 1000 && (!shownStatuses.contains((int) FileDownloadStatus.error) || shadowOf(manager).size() > 0); i++) {
            Thread.sleep(20);
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null) {
                // Flags 0 and start id 1 are passed for each start; only one pending intent is
                // taken per round.
                service.withIntent(start).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Error must be the last status shown, so no update after it posted the notification
        // again.
        assertEquals(FileDownloadStatus.error, (int) shownStatuses.get(shownStatuses.size() - 1));
        // The record stays in the store, under the id the library derives from this URL and path,
        // after its notification is gone.
        assertNotNull(store.get(FileDownloadUtils.generateId(url, path)));
        // The shadow manager counts the notifications still posted; zero means the record
        // cancelled its own.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aDownloadStartedAfterAReleaseStillRuns() throws Exception {
        ServiceController<FileDownloadService.SharedMainProcessService> service = downloadService();
        List<BaseDownloadTask> failed = new CopyOnWriteArrayList<>();
        DownloadManager2 manager = new DownloadManager2();
        // Release is called before any download, so this checks that startDownload still works on
        // a released manager.
        manager.release();
        manager.startDownload("http://localhost:1/game.apk", new File(app.getCacheDir(), "game.apk").getAbsolutePath(), "game",
                new FileDownloadSampleListener() {
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        failed.add(task);
                    }
                });
        // after the end, a few more rounds let the download's last messages through
        int afterEnd = 0;
        // While nothing has failed, the loop keeps pumping. After the first failure, afterEnd++
        // allows 25 more rounds, so a second error would still be counted. For example, a failure
        // in round 10 ends the loop around round 36.
        for (int i = 0; i < 1000 && (failed.isEmpty() || afterEnd++ < 25); i++) {
            pump(service);
        }
        // Exactly one error callback for the one task.
        assertEquals(1, failed.size());
    }

    @Test
    public void aFailedCacheDownloadCallsItsCallerBackOnce() throws Exception {
        MMKV.initialize(app);
        // MMKV and the ad core config are initialised before the cache is used.
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        ServiceController<FileDownloadService.SharedMainProcessService> service = downloadService();
        List<BaseDownloadTask> finished = new CopyOnWriteArrayList<>();
        // finished::add records every callback, so a duplicate would show up as a second entry.
        DownloadTaskCache.startDownload("http://localhost:1/sound.mp3", "sound.mp3", finished::add);

        // after the first callback, a few more rounds give a second one the time to come
        int afterFirst = 0;
        // Same rule as the loop above, with 50 extra rounds after the first callback; the round is
        // written out inline and does what pump does.
        for (int i = 0; i < 1000 && (finished.isEmpty() || afterFirst++ < 50); i++) {
            Thread.sleep(20);
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null) {
                service.withIntent(start).startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, finished.size());
        // The single callback carries the task, whose status is error.
        assertEquals(FileDownloadStatus.error, finished.get(0).getStatus());
    }

    @Test
    public void aPausedCacheDownloadStillCallsItsCallerBackWhenItResumes() throws Exception {
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        ServiceController<FileDownloadService.SharedMainProcessService> service = downloadService();
        // the first answer stalls after its first bytes, so that the download is running when it is paused
        CountDownLatch firstRequest = new CountDownLatch(1);
        CountDownLatch stalled = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The count is 1 only before the first countDown, so only the first request stalls.
            // The resumed request gets all 1000 bytes.
            boolean first = firstRequest.getCount() == 1;
            firstRequest.countDown();
            // The answer declares 1000 bytes. The first answer writes only 10 of them and then
            // waits, so the transfer is unfinished when it is paused.
            exchange.sendResponseHeaders(200, 1000);
            OutputStream body = exchange.getResponseBody();
            body.write(new byte[first ? 10 : 1000]);
            body.flush();
            if (first) {
                try {
                    // The wait is bounded at 5 s, so the handler thread cannot hang if the test
                    // fails before counting down.
                    stalled.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            exchange.close();
        });
        server.start();
        try {
            // the caller keeps only the statuses, as a caller that keeps no task
            List<Byte> ends = new CopyOnWriteArrayList<>();
            DownloadTaskCache.startDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/sound.mp3", "sound.mp3",
                    task -> ends.add(task.getStatus()));
            // Pumps at most 250 rounds, until the server has seen the first request.
            for (int i = 0; i < 250 && firstRequest.getCount() == 1; i++) {
                pump(service);
            }
            // The pause happens while the first answer is still stalled; only then is the handler
            // released and the connection closed.
            DownloadTaskCache.pauseAndSaveTasks();
            stalled.countDown();
            for (int i = 0; i < 3; i++) {
                // Collections run while no caller holds the task, so the callback after the resume
                // must come from what the cache keeps itself.
                System.gc();
                pump(service);
            }
            DownloadTaskCache.restorePendingTasks();
            // the pause is an end too; after the next one, a few more rounds let the download's last messages through
            int afterEnd = 0;
            // The pause already counts as one end, so the loop waits for a second one and then
            // allows 25 more rounds.
            for (int i = 0; i < 1000 && (ends.size() < 2 || afterEnd++ < 25); i++) {
                pump(service);
            }
            // The exact list is compared, so a missing completion or any third callback fails the
            // test.
            assertEquals(List.of(FileDownloadStatus.paused, FileDownloadStatus.completed), ends);
        } finally {
            server.stop(0);
        }
    }

    /**
     * One round: sleep so the download threads can progress, feed at most one pending service
     * start, then run 20 ms of main-looper time.
     */
    private void pump(ServiceController<FileDownloadService.SharedMainProcessService> service) throws Exception {
        Thread.sleep(20);
        Intent start = shadowOf(app).getNextStartedService();
        if (start != null) {
            service.withIntent(start).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
