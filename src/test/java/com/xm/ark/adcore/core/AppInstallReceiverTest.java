/*
 * Prepares a pending install reminder and a recorded download, then installs one package with a
 * launcher activity in the shadow package manager. It delivers an intent carrying that package to
 * AppInstallReceiver and polls for a started activity. It checks that the activity opens the
 * package, that the reminder map no longer holds it, and that the download helper no longer asks
 * to launch it.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadTaskHelper;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.Map;

/** The package-added receiver marks the install reminder's entry done and opens an app whose download the web page started. */
@RunWith(RobolectricTestRunner.class)
public class AppInstallReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Adds a MAIN/LAUNCHER activity as well as the package info, so a launch intent for the
     * package resolves to its MainActivity.
     */
    private void install(String packageName) {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packageManager.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void packageAddedMarksTheReminderDoneAndOpensTheDownloadedApp() throws Exception {
        ModuleService.init(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        // The pending-install map is a private static field, read by reflection so the test can
        // see whether the receiver removed the entry.
        Field field = InstallReminderManager.class.getDeclaredField("waitInstallApp");
        field.setAccessible(true);
        Map<String, InstallAppData> waitInstall = (Map<String, InstallAppData>) field.get(null);
        String packageName = "com.example.game";
        InstallReminderManager.getInstance().recordWaitInstallApp(packageName, new InstallAppData());
        DownloadTaskHelper.getInstance().recordDownload("http://localhost/game.apk");
        install(packageName);

        // The data is a package: URI whose scheme-specific part is the package name.
        new AppInstallReceiver().onReceive(app, new Intent("", Uri.fromParts("package", packageName, null)));

        Intent launch = null;
        // Polls up to 500 times at 20 ms, about ten seconds in all, idling the main looper each
        // time in case the launch is posted there from another thread.
        for (int i = 0; i < 500 && launch == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            launch = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(launch);
        assertEquals(packageName, launch.getComponent().getPackageName());
        assertFalse(waitInstall.containsKey(packageName));
        assertFalse(DownloadTaskHelper.getInstance().shouldLaunchApp(packageName));
    }
}
