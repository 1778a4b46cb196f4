/*
 * Checks the hot-news home-screen widget and the search activity it opens, both fed from a hot
 * list that setUp stores as a JSON string through PreferenceStore2. setUp also initialises the
 * tool module, with plain Activity classes as its main and home pages. The widget test creates a
 * widget through the shadow AppWidgetManager, idles the main looper, and reads the two title rows
 * and the first count from the rendered view. The search test starts the activity in list mode,
 * lays out its RecyclerView, and taps a row to switch to the WebView.
 */
package com.quavafen.toolwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.quavafen.toolwidget.activity.NewSearchActivity;
import com.quavafen.toolwidget.bean.BaiduInfoDataNew;
import com.quavafen.toolwidget.widgets.NewsAppWidget;
import com.zensaza.toolwidgets.StepWidgetsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PreferenceStore2;

/** The hot-news widget from the cached hot list and the search page it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StepWidgetsTest.ShadowProviderUpdates.class)
public class NewsWidgetTest {

    private Application app;
    /**
     * Each title is a full address, so the page loaded on a tap can be compared with it directly.
     */
    private final List<String> titles = Arrays.asList("https://news.test/a", "https://news.test/b", "https://news.test/c");

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());
        List<BaiduInfoDataNew> hot = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            BaiduInfoDataNew item = new BaiduInfoDataNew();
            item.hotTitle = titles.get(i);
            // Counts are 1000, 1001 and 1002, so a count identifies the position of its title.
            item.hotCount = 1000 + i;
            hot.add(item);
        }
        PreferenceStore2.setStringValue(JSON.toJSONString(hot));
    }

    @Test
    public void widgetShowsTwoCachedHotItemsAndATapOpensTheSearchPage() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget runs the provider's update; idling the looper lets the posted view
        // changes land.
        int id = widgets.createWidget(NewsAppWidget.class, R.layout.news_app_widget);
        shadowOf(Looper.getMainLooper()).idle();

        View view = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.widget_root_view).getVisibility());
        String first = ((TextView) view.findViewById(R.id.tv_news_title1)).getText().toString();
        String second = ((TextView) view.findViewById(R.id.tv_news_title2)).getText().toString();
        assertTrue(titles.contains(first));
        assertTrue(titles.contains(second));
        // The widget picks two different items out of the three, in an order the test does not
        // fix.
        assertNotEquals(first, second);
        // The first row's count must match its title: if the first title is the one at index 2,
        // the count shows 1002.
        assertEquals(String.valueOf(1000 + titles.indexOf(first)),
                ((TextView) view.findViewById(R.id.tv_news_content1)).getText().toString());

        view.findViewById(R.id.rl_content1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the intent that the row's tap started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void searchPageShowsTheHotListAndLoadsATappedTitle() {
        // list mode: the type extra (a hidden key) is 1
        Intent intent = new Intent(app, NewSearchActivity.class).putExtra(StringDecryptor.decrypt(""), 1);
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_hot);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // a secure page may show plain-http images, not run plain-http scripts
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        // One row for each cached item, which makes three.
        assertEquals(titles.size(), list.getAdapter().getItemCount());
        // Measuring and laying out the list at 1080 by 1920 makes the RecyclerView create its row
        // views; without this, findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(1);
        // Rows are numbered from 1 with two digits, so position 1 shows 02.
        assertEquals("02", ((TextView) row.findViewById(R.id.item_tv_num1)).getText().toString());
        assertEquals(titles.get(1), ((TextView) row.findViewById(R.id.item_tv_news_title1)).getText().toString());

        // the search address before the title is a hidden string (empty), so the titles here are whole addresses
        row.performClick();
        // The tap swaps the visible views: the WebView shows and the list hides.
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(titles.get(1), shadowOf(webView).getLastLoadedUrl());
    }
}
