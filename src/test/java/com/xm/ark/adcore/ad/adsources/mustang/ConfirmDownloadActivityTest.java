/*
 * Runs ConfirmDownloadActivity under Robolectric with an AdPlanDto passed as an intent extra, and
 * checks what its buttons do. One test installs a fake package with a launcher activity in the
 * shadow package manager. It then opens the page twice, once for each button, and reads the
 * started activities from the shadow application. The other test opens the page with no plan and
 * expects it to finish during setup.
 */
package com.xm.ark.adcore.ad.adsources.mustang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The confirmation page starts from its intent; "download" hands the plan to the downloader, "cancel" only closes. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDownloadActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a plan for the given package, with a download link, an ad tag and an app name, and
     * takes the page through its full start-up with that plan.
     */
    private ConfirmDownloadActivity open(String packageName) {
        AdPlanDto plan = new AdPlanDto();
        plan.setPackageName(packageName);
        plan.setDownloadLink("http://localhost/app.apk");
        plan.setAdTag("tag-" + packageName);
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setAppName("Game");
        plan.setCommonAdDownloadInfo(info);
        Intent intent = new Intent(app, ConfirmDownloadActivity.class).putExtra(ConfirmDownloadActivity.EXTRA_PLAN, plan);
        return Robolectric.buildActivity(ConfirmDownloadActivity.class, intent).setup().get();
    }

    @Test
    public void okOpensTheInstalledAppAndCancelOnlyCloses() {
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        String packageName = "com.example.confirm";
        // Installs the package with a main activity that carries a MAIN/LAUNCHER filter, so a
        // launch intent for the package can resolve.
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageManager.installPackage(packageInfo);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);

        ConfirmDownloadActivity cancelled = open(packageName);
        cancelled.findViewById(R.id.cancel_btn).performClick();
        assertTrue(cancelled.isFinishing());
        // getNextStartedActivity also removes the intent it returns; null here shows cancel
        // started nothing and leaves the queue empty for the check after ok.
        assertNull(shadowOf(app).getNextStartedActivity());

        ConfirmDownloadActivity confirmed = open(packageName);
        confirmed.findViewById(R.id.ok_btn).performClick();
        assertTrue(confirmed.isFinishing());
        // With the package installed, ok starts that package's activity and closes the page.
        assertEquals(packageName, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void withoutAPlanThePageClosesAtOnce() {
        ConfirmDownloadActivity activity = Robolectric.buildActivity(ConfirmDownloadActivity.class,
                new Intent(app, ConfirmDownloadActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
