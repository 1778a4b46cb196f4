/*
 * Exercises plug-in handling under Robolectric with the real application context. The first test
 * starts the ad core and watches the shared Volley queue until three of its JSON requests finish.
 * It then checks that the plug-in manager is neither loaded nor initialized and that a file
 * already in the plug-in folder survived. The second test drives
 * PluginDownloadHelper.downloadPlugin through a blocking wrapper in three cases: a file whose hash
 * matches is reported as kept, a mismatched file with an unreachable URL is deleted and reported
 * as an error, and the same mismatch served by a one-shot local socket is rewritten with the
 * served bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.plugin.data.PluginListBean;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenJsonObjectRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Ad plug-ins are listed by the server, downloaded into the plug-in folder or kept when their hash still fits. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills only the id, URL and hash; the tests pass either the output of computeFileHash or that
     * output with a character appended, which forces a mismatch.
     */
    private static PluginListBean plugin(String id, String url, String md5) {
        PluginListBean bean = new PluginListBean();
        bean.setId(id);
        bean.setUrl(url);
        bean.setMd5(md5);
        return bean;
    }

    /** Downloads one plug-in and returns "ok:<id>:<path>:<downloaded>" or "error". */
    private String download(PluginListBean bean) throws Exception {
        // The latch and atomic reference let the test thread wait for whichever callback runs and
        // read its result safely across threads; each callback sets the result before counting
        // down.
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        PluginDownloadHelper.downloadPlugin(app, bean, new PluginDownloadHelper.DownloadListener() {
            @Override
            public void onSuccess(String pluginId, String path, boolean downloaded) {
                result.set("ok:" + pluginId + ":" + path + ":" + downloaded);
                done.countDown();
            }

            @Override
            public void onError(String message) {
                result.set("error");
                done.countDown();
            }
        });
        // Fails the test rather than returning null if neither callback runs within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void sdkInitStartsThePluginManagerWhichKeepsItsPluginsWhenTheListCannotBeFetched() throws Exception {
        // The file is placed in the plug-in folder before init so the test can check afterwards
        // that a failed list fetch left it alone.
        File old = new File(PluginDownloadHelper.getPluginDir(app), "old.apk");
        Files.write(old.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        List<Request<?>> finished = new ArrayList<>();
        // Counts only finished requests of the app's JSON request class; any other request on the
        // shared queue is ignored.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request instanceof QuavafenJsonObjectRequest) {
                finished.add(request);
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        long end = System.currentTimeMillis() + 20_000;
        // Polls in 50 ms steps and idles the Robolectric main looper each time so main-thread
        // deliveries run, until three such requests have finished or 20 seconds have passed.
        while (finished.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Detaches the listener so it does not outlive this test on the shared queue.
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        // the Application's own init sends the same three requests at start
        assertTrue(finished.size() >= 3);
        // With the list fetch failing, the manager is expected to stay neither loaded nor
        // initialized, and the existing file must remain.
        assertFalse(PluginManager.getInstance(app).isLoaded());
        assertFalse(PluginManager.getInstance(app).isInitialized());
        assertTrue(old.exists());
    }

    @Test
    public void pluginWhoseHashStillFitsIsKeptOtherwiseItIsDeletedAndDownloadedAgain() throws Exception {
        String dir = PluginDownloadHelper.getPluginDir(app) + File.separator;
        File kept = new File(dir + "kept.apk");
        Files.write(kept.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // This is the hash of the three bytes just written, so the first entry matches the file on
        // disk.
        String hash = PluginDownloadHelper.computeFileHash(kept);
        // Port 1 on loopback is a URL nothing is expected to answer. The call still succeeds with
        // downloaded false, which shows that no fetch was needed, and the reported path is the
        // file in the plug-in folder.
        assertEquals("ok:p1:" + dir + "kept.apk" + ":false", download(plugin("p1", "http://127.0.0.1:1/kept.apk", hash)));
        assertTrue(kept.exists());

        File stale = new File(dir + "stale.apk");
        try (OutputStream out = new FileOutputStream(stale)) {
            out.write("old".getBytes(StandardCharsets.UTF_8));
        }
        // The appended character makes the expected hash differ, so the stale file is deleted and
        // the fetch from the unreachable port ends in the error callback.
        assertEquals("error", download(plugin("p2", "http://127.0.0.1:1/stale.apk", hash + "0")));
        assertFalse(stale.exists());

        // Port 0 picks a free port, and a backlog of 1 is enough because only one connection is
        // accepted.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // Reads the request once, then writes a fixed HTTP/1.1 reply with a three-byte
                    // body and closes the connection.
                    socket.getInputStream().read(new byte[1024]);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 3\r\nConnection: close\r\n\r\nnew"
                            .getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }).start();
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/stale.apk";
            // The hash is still mismatched but the URL is now reachable, so the fresh download
            // succeeds with downloaded true and lands at the same stale.apk path.
            assertEquals("ok:p2:" + stale.getAbsolutePath() + ":true", download(plugin("p2", url, hash + "0")));
        }
        // The file now holds the served body instead of the old bytes.
        assertEquals("new", new String(Files.readAllBytes(stale.toPath()), StandardCharsets.UTF_8));
    }
}
