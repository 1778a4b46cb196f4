/*
 * Tests the SDK's home-screen widgets and its widget guide under Robolectric's widget manager
 * shadow. setUp initialises MMKV and the ad core config with Events as the statistics class, so
 * every uploaded topic lands in a static list the tests read. It also keeps the widget manager
 * shadow, which tests use to create widgets and inflate their views. The guide test resets
 * WidgetApi's static state and the stored preferences first, because prepare() must run before a
 * check and the shown day is persisted across calls.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.setting.SettingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The SDK's widgets take their views and click target from the host, count clicks, and the add-widget guide shows once a day. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /** The host's statistics, as SceneAdParams names it. */
    public static class Events implements IThirdPartyStatistics {
        /**
         * Static, since only the class, not an instance, is handed to SceneAdParams, so the test
         * cannot reach the uploading object directly; tests clear the list before counting.
         */
        static final List<String> topics = new ArrayList<>();

        @Override
        public void execUpload(Context context, String topic, JSONObject properties) {
            topics.add(topic);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().thirdPartyStatisticsClass(Events.class).build());
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @Test
    public void emptyWidgetClickOpensTheConfiguredTarget() {
        // The target is set before the widget exists; clicking the inflated root then starts that
        // class from the application.
        WidgetApi.setEmptyWidgetClickTarget(app, SettingActivity.class);
        int id = widgets.createWidget(EmptyWidget.class, R.layout.empty_widget);
        widgets.getViewFor(id).findViewById(R.id.root).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void newAppWidgetShowsTheHostsView() {
        // The generator supplies the layout and binds its text, so the created NewAppWidget shows
        // that layout with 8000 in place of the initial layout passed to createWidget.
        WidgetApi.setWidgetViewGenerator(new BaseWidgetView() {
            @Override
            protected int getLayoutRes() {
                return R.layout.layout_cus_widget_2;
            }

            @Override
            protected void bindViews(RemoteViews remoteViews) {
                remoteViews.setTextViewText(R.id.tv_title_1, "8000");
            }

            @Override
            public void updateWidget(Object data) {
            }
        });
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        assertEquals("8000", ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_title_1)).getText().toString());
    }

    @Test
    public void updateServiceCountsWidgetClicks() {
        Events.topics.clear();
        // Starting the service with the 1x1 click type uploads exactly one statistics topic.
        Robolectric.buildService(AppWidgetUpdateService.class,
                new Intent(app, AppWidgetUpdateService.class).putExtra(AppWidgetUpdateService.EXTRA_TYPE, AppWidgetUpdateService.TYPE_1X1_CLICK))
                .create().startCommand(0, 1);
        assertEquals(1, Events.topics.size());
    }

    @Test
    public void guideDialogAsksPrepareFirstThenShowsOnceADay() {
        // a process starts with neither prepared: the Application's start in another test may have prepared both
        ReflectionHelpers.setStaticField(WidgetApi.class, "initState", -1);
        ReflectionHelpers.setStaticField(WidgetSpUtil.class, "instance", null);
        app.getSharedPreferences("", 0).edit().clear().commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous callback record onSkipShow; because the guide
        // does show, it must stay false.
        boolean[] skipped = {false};
        WidgetApi.CheckCallback callback = new WidgetApi.CheckCallback() {
            @Override
            public void onSkipShow() {
                skipped[0] = true;
            }

            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
            }
        };
        // The check throws IllegalStateException until prepare has run; reaching the next line
        // means it did not throw.
        try {
            WidgetApi.checkAndShowGuideConfirmDialog(host, host.getSupportFragmentManager(), callback);
            throw new AssertionError("checking before prepare must fail");
        } catch (IllegalStateException expected) {
            // prepare() has not been called
        }

        // the guide config request fails without a server; the guide then shows by its defaults
        WidgetApi.prepare(host, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        WidgetApi.checkAndShowGuideConfirmDialog(host, host.getSupportFragmentManager(), callback);
        // until the config request has failed the check waits; the dialog shows once it has
        long end = System.currentTimeMillis() + 20_000;
        WidgetGuideDialog dialog = null;
        // Polls in 50 ms looper steps, for up to 20 seconds of wall time, until the guide fragment
        // appears under its simple class name tag.
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dialog = (WidgetGuideDialog) host.getSupportFragmentManager()
                    .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        }
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(skipped[0]);
        // today is recorded (all of WidgetSpUtil's keys are hidden, so they are one key "", kept per value type)
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), app.getSharedPreferences("", 0).getInt("int_", 0));

        // Closing the guide removes its fragment once the transaction runs in the idle below.
        dialog.getView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag(WidgetGuideDialog.class.getSimpleName()));
    }

    @Test
    public void aShownGuideIsRebuiltAfterARotation() {
        // recreate destroys and rebuilds the activity as a configuration change would. The
        // fragment manager restores the dialog fragment under the same tag, and its dialog shows
        // again.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WidgetGuideDialog.show(host.get().getSupportFragmentManager(), new WidgetGuideDialog.Builder().setTitle("Add"), null);
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WidgetGuideDialog dialog = (WidgetGuideDialog) host.get().getSupportFragmentManager()
                .findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());
    }
}
