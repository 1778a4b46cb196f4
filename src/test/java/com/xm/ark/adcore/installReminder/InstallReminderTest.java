/*
 * Drives InstallReminderManager through its scan, with the server config either answered by hand
 * or left unanswered. Each test first clears the singleton and its static pending map. It then
 * creates the manager while catching the single config request it queues, and writes a small APK
 * file into the app's external files directory with package info registered for that path. Next it
 * hands a data bean to scan and runs the delayed scan by advancing the clock and waiting on the
 * global work thread. The outcomes are an install intent plus a pending entry, nothing for an
 * installed package, and nothing without the config.
 */
package com.xm.ark.adcore.installReminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonRequest;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The install reminder remembers downloaded APKs and, on its scan, opens the installer when the server config allows. */
@RunWith(RobolectricTestRunner.class)
public class InstallReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ModuleService.init(app);
        Utils.init(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        // Nulling the singleton makes getInstance build a fresh manager that queues its config
        // request again. The static pending map would otherwise carry entries between tests, so it
        // is cleared too.
        Field instance = InstallReminderManager.class.getDeclaredField("installReminderManager");
        instance.setAccessible(true);
        instance.set(null, null);
        waitInstallApp().clear();
    }

    @SuppressWarnings("unchecked")
    static Map<String, InstallAppData> waitInstallApp() throws Exception {
        Field field = InstallReminderManager.class.getDeclaredField("waitInstallApp");
        field.setAccessible(true);
        return (Map<String, InstallAppData>) field.get(null);
    }

    /** Creates the manager and returns the config request it sends. */
    private Request<?> createManagerAndCatchConfigRequest() {
        List<Request<?>> queued = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        // The listener is attached only around this call, so the single queued request counted is
        // the one the fresh manager sends.
        InstallReminderManager.getInstance();
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        assertEquals(1, queued.size());
        return queued.get(0);
    }

    private File downloadedApk(String packageName) throws Exception {
        // The file holds only two bytes. The package name a lookup of this path returns comes from
        // setPackageArchiveInfo, not from the content.
        File apk = new File(app.getExternalFilesDir(""), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
        return apk;
    }

    private InstallAppData scanned() {
        InstallAppData data = new InstallAppData();
        data.setAdSource("");
        // scan keeps this bean, and it later appears as the pending entry for the found package,
        // which the first test compares by equality.
        InstallReminderManager.getInstance().scan(data);
        return data;
    }

    /** Lets the delayed scan run: advances the clock past its delay and waits for the work thread behind it. */
    private void runScan(long delayMillis) throws Exception {
        CountDownLatch after = new CountDownLatch(1);
        // Idling one millisecond past the delay lets the delayed posts fire. The latch then shows
        // the work thread reached the marker, and a final idle runs anything posted back to the
        // main thread.
        ThreadUtils.runInGlobalWorkThreadDelay(after::countDown, delayMillis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMillis + 1));
        assertTrue(after.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the config request as the server would, allowing the reminder without delay. */
    private void serverAllowsReminders() throws Exception {
        Request<?> configRequest = createManagerAndCatchConfigRequest();
        // Both prompt flags are set to true with a prompting time of 0, so the reminder is allowed
        // at once.
        JSONObject config = new JSONObject().put("prompt", true).put("promptingTime", 0)
                .put("gdtPrompt", true).put("gdtPromptingTime", 0);
        // deliverResponse is protected in Volley's JsonRequest, so reflection calls it as the
        // queue would on success, with no network involved.
        Method deliver = JsonRequest.class.getDeclaredMethod("deliverResponse", Object.class);
        deliver.setAccessible(true);
        deliver.invoke(configRequest, new JSONObject().put("", config));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanOpensTheInstallerForADownloadedApkAndWaitsForItsInstall() throws Exception {
        serverAllowsReminders();
        File apk = downloadedApk("com.example.game");
        InstallAppData data = scanned();
        runScan(0);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The MIME type of an Android package archive, which the system installer opens.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(apk.getName()));
        // The bean passed to scan is now the pending entry for the package.
        assertEquals(data, waitInstallApp().get("com.example.game"));

        // Reporting the install removes the pending entry.
        InstallReminderManager.getInstance().handelAppInstall("com.example.game");
        assertFalse(waitInstallApp().containsKey("com.example.game"));
    }

    @Test
    public void anApkWhoseAppIsInstalledIsNotOpened() throws Exception {
        serverAllowsReminders();
        // The APK names the test app's own package, which is installed, so the scan neither opens
        // the installer nor records a pending entry.
        downloadedApk(app.getPackageName());
        scanned();
        runScan(0);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(waitInstallApp().isEmpty());
    }

    @Test
    public void withoutTheServerConfigTheScanOpensNothing() throws Exception {
        createManagerAndCatchConfigRequest();
        downloadedApk("com.example.other");
        scanned();
        // The config request is caught but never answered. Even 45 seconds after the scan nothing
        // opens, so a delay is not what holds it back.
        runScan(45 * 1000);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(waitInstallApp().isEmpty());
    }
}
