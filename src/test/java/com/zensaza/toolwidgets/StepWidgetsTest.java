/*
 * Tests the step and weather widget, the exit widget that mirrors its step count, pinning through
 * the launcher, the guide page, the weather refresh throttle and the refresh timer's random range.
 * The custom shadow makes an update by provider name reach each placed widget, so a refresh sent
 * for a provider shows in the views the shadow manager inflated. setUp boots the tool module with
 * MainStandIn as both its main and home class, which is what the open and tap actions are checked
 * to start.
 */
package com.zensaza.toolwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.youbale.stepcounter.StepCounterHelper;
import com.zensaza.toolwidgets.activity.WidgetGuideActivity;
import com.zensaza.toolwidgets.utils.StepWidgetManager;
import com.zensaza.toolwidgets.utils.WeatherStepCache;
import com.zensaza.toolwidgets.widgets.ExitWidget;
import com.zensaza.toolwidgets.widgets.StepWidgets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import kotlin.random.Random;
import unnamed.PreferenceStore2;
import unnamed.RangeUtils;

/** The step + weather widget, pinning it, the exit/step widget and the add-widget guide page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StepWidgetsTest.ShadowProviderUpdates.class)
public class StepWidgetsTest {

    /** The widget host as on a device: an update for the provider goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class ShadowProviderUpdates extends ShadowAppWidgetManager {
        /**
         * Resolves the provider's current widget ids and reuses the per-id update, so widgets
         * created earlier in a test receive later provider-wide updates.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** Stands in for the app's main activity, which the tool config names. */
    public static class MainStandIn extends Activity {
    }

    private Application app;
    private AppWidgetManager manager;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(MainStandIn.class).setHomeClass(MainStandIn.class).build());
        manager = AppWidgetManager.getInstance(app);
        widgets = shadowOf(manager);
    }

    @Test
    public void stepWidgetShowsTodaysStepsAndItsOpenActionStartsTheMainActivity() {
        // a launcher that can't pin widgets still refreshes a placed one
        widgets.setRequestPinAppWidgetSupported(false);
        // The count is stored before the widget is created, so its first update reads 1234.
        StepCounterHelper.saveStepNum(1234, app);
        int id = widgets.createWidget(StepWidgets.class, R.layout.layout_widget_step);
        shadowOf(Looper.getMainLooper()).idle();

        View view = widgets.getViewFor(id);
        assertEquals("1234", ((TextView) view.findViewById(R.id.tv_step)).getText().toString());
        // 0.86 is the distance text the widget gives for 1234 steps.
        assertEquals("0.86", ((TextView) view.findViewById(R.id.tv_distance)).getText().toString());

        // Delivers the open action straight to a new provider instance rather than through a
        // click; the started intent is read from the application shadow.
        new StepWidgets().onReceive(app, new Intent(app, StepWidgets.class).setAction(StepWidgets.ACTION_OPEN_ACTIVITY));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainStandIn.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void exitWidgetIconFollowsTheStepThresholdsAndATapOpensTheMainActivity() {
        // With nothing stored, the exit widget shows 0 and the red icon.
        int id = widgets.createWidget(ExitWidget.class, R.layout.layout_widget_exit_step);
        View view = widgets.getViewFor(id);
        assertEquals("0", ((TextView) view.findViewById(R.id.tv_step)).getText().toString());
        assertEquals(R.drawable.icon_step_red, iconOf(id));

        // the step widget's refresh hands today's count on to the exit widget
        StepCounterHelper.saveStepNum(4000, app);
        // Creating a second step widget runs its refresh, which passes 4000 on to the exit widget;
        // 4000 is above 1000, so the icon turns green.
        widgets.createWidget(StepWidgets.class, R.layout.layout_widget_step);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4000", ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_step)).getText().toString());
        assertEquals(R.drawable.icon_step_green, iconOf(id));

        // Boundary pairs: up to 500 is red, 501 to 1000 is yellow, and from 1001 it is green, so
        // each band's upper bound is inclusive.
        int[][] cases = {{500, R.drawable.icon_step_red}, {501, R.drawable.icon_step_yellow},
                {1000, R.drawable.icon_step_yellow}, {1001, R.drawable.icon_step_green}};
        for (int[] c : cases) {
            // Each refresh broadcast is handled when the looper idles, after which both the number
            // and the icon are read.
            ExitWidget.sendRefreshBroadcast(app, c[0]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(String.valueOf(c[0]), ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_step)).getText().toString());
            assertEquals("steps " + c[0], c[1], iconOf(id));
        }

        widgets.getViewFor(id).findViewById(R.id.rl_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainStandIn.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Returns the drawable resource id the step icon was created from.
     */
    private int iconOf(int id) {
        ImageView icon = widgets.getViewFor(id).findViewById(R.id.iv_step);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void requestPinWidgetAsksTheLauncherOnlyWhereItCanPin() {
        ComponentName provider = new ComponentName(app, StepWidgets.class);
        // When pinning is unsupported, the request adds no widget for the provider.
        widgets.setRequestPinAppWidgetSupported(false);
        StepWidgetManager.requestPinWidget(app, "guide");
        assertEquals(0, manager.getAppWidgetIds(provider).length);

        widgets.setRequestPinAppWidgetSupported(true);
        // Once pinning is supported, the request places one widget after the looper runs.
        StepWidgetManager.requestPinWidget(app, "guide");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.getAppWidgetIds(provider).length);
        // the launcher's success callback reaches the provider, which switches the widget feature on
        assertTrue(PreferenceStore2.getFlagValue());
    }

    @Test
    public void guidePageShowsTheAppName() {
        // The app name must be non-empty for the contains check below to mean anything.
        WidgetGuideActivity activity = Robolectric.buildActivity(WidgetGuideActivity.class).setup().get();
        String appName = AppUtils.getAppName();
        assertFalse(appName.isEmpty());
        assertEquals(appName, ((TextView) activity.findViewById(R.id.tv_widget_app_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_widget_title)).getText().toString().contains(appName));
    }

    @Test
    public void weatherIsFetchedAtMostEveryFifteenMinutes() {
        // Three cases against REFRESH_INTERVAL. A last check at 0 is long due, so the time is
        // updated. One a minute short of the interval is left as it is. One exactly an interval
        // old is due again and is updated.
        long now = System.currentTimeMillis();
        WeatherStepCache.setLastCheckTime(0);
        StepWidgetManager.updateWidgets(app);
        assertTrue(WeatherStepCache.getLastCheckTime() >= now);

        long recent = System.currentTimeMillis() - StepWidgetManager.REFRESH_INTERVAL + 60_000;
        WeatherStepCache.setLastCheckTime(recent);
        StepWidgetManager.updateWidgets(app);
        assertEquals(recent, WeatherStepCache.getLastCheckTime());

        long due = System.currentTimeMillis() - StepWidgetManager.REFRESH_INTERVAL;
        WeatherStepCache.setLastCheckTime(due);
        StepWidgetManager.updateWidgets(app);
        assertTrue(WeatherStepCache.getLastCheckTime() > due);
        // the weather request fails (no server): nothing is cached
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, WeatherStepCache.getCachedWeather());
    }

    @Test
    public void refreshTimerIntervalIsFiveToFifteenMinutes() {
        // Indexed by minute up to 15. Across 2000 draws, hitting both ends is near certain, so the
        // test shows that the range includes both 5 and 15.
        boolean[] seen = new boolean[16];
        for (int i = 0; i < 2000; i++) {
            int minutes = RangeUtils.randomIn(RangeUtils.rangeOf(5, 15), Random.Default);
            assertTrue(minutes >= 5 && minutes <= 15);
            seen[minutes] = true;
        }
        assertTrue(seen[5] && seen[15]);
    }
}
