/*
 * Tests the crash reporter end to end. One test installs it, points it at a local HTTP server and
 * feeds it a crash; it then checks that the crash is handed to the previous default handler, that
 * a JSON report is posted and that a notification is shown. The other test checks that turning the
 * preference off restores the previous default handler, even after a garbage collection has run.
 * Both tests stop the reporter and restore the JVM's default handler in `finally`, so later tests
 * are unaffected.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The crash reporter sends the crash to its report address, posts the bundle's notification and hands it on. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashIsSentNotifiedAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server thread adds each request body while the test waits on it, so a blocking queue
        // carries the report across.
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 picks a free port; the report address below is built from it.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends status 200 with an empty body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // This recorder is installed before start-up, so the reporter sees it as the previous
        // handler. That is the handler the crash must be passed on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            // Start-up must make the reporter the default handler, as the second test asserts.
            CrashReportConfig.startCrashReporting(app);
            // the config's report address is a hidden string; the test's server stands in for it
            CrashReporter.getInstance().setReportUri(Uri.parse("http://localhost:" + server.getAddress().getPort() + "/"));
            Throwable crash = new IllegalStateException("boom");
            // Calling the handler directly tests the crash path without killing a thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            // The crash must be passed on exactly once, as the same object.
            assertEquals(Collections.singletonList(crash), handedOn);
            // The report may be sent from another thread, so the test waits up to 10 seconds. A
            // null result would make parsing fail.
            JSONObject report = JSON.parseObject(bodies.poll(10, TimeUnit.SECONDS));
            // The report must carry the package name, a positive time and a stack trace that
            // contains the message.
            assertEquals(app.getPackageName(), report.getString("package"));
            assertTrue(report.getLongValue("time") > 0);
            assertTrue(report.getString("stackTrace").contains("boom"));
            // A fresh config gives the notification bundle. Its ticker resource id must match the
            // ticker text of the first posted notification.
            Bundle bundle = new CrashReportConfig().getNotificationBundle();
            Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getAllNotifications().get(0);
            assertEquals(app.getText(bundle.getInt(CrashReportConfig.tickerTextKey)), notification.tickerText);
        } finally {
            // Stopping before restoring the handler makes sure no reporter is left installed for
            // later tests.
            CrashReporter.getInstance().stop();
            Thread.setDefaultUncaughtExceptionHandler(original);
            server.stop(0);
        }
    }

    @Test
    public void turningThePreferenceOffLaterStopsReporting() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashReportConfig.startCrashReporting(app);
            // Start-up must install the singleton reporter itself as the default handler.
            assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            // some time later: a collection runs before the user changes the setting (its key is a hidden string)
            WeakReference<Object> collected = new WeakReference<>(new Object());
            // The loop stops as soon as the weak reference is cleared, after at most 50 calls to
            // `System.gc()`.
            for (int i = 0; i < 50 && collected.get() != null; i++) {
                System.gc();
            }
            // `commit` writes synchronously, so the preference listener has already run when the
            // next line checks the handler.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
            // Turning the setting off must put back the handler that was in place before start-up.
            assertSame(original, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            CrashReporter.getInstance().stop();
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
