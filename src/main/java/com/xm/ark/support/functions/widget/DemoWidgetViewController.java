/*
 * Keeps one lazily created instance that acts as both the view generator and the updater for a
 * two-part widget layout. updateWidget stores the pushed data and asks the base class to refresh
 * the widgets. bindViews then copies each WidgetData field into the layout's text and image views,
 * and makes the root view clickable with the base class's default intent. When nothing has been
 * pushed yet, bindViews fills in built-in defaults first. WidgetData can only be made through
 * Builder, and its fields are read directly by bindViews.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 桌面小组件视图处理
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Application context captured when the instance is first created; it is reused for the
     * refresh notification and the click intent, whatever context later callers pass.
     */
    private Context context;

    private DemoWidgetViewController(Context context) {
        this.context = context;
    }


    /**
     * Shared by both public factory methods, so the generator and the updater are the same object
     * and see the same widgetData.
     */
    private static DemoWidgetViewController instance;

    public static IWidgetViewGenerator getGenerator(Context context) {
        return getInstance(context);
    }

    public static IWidgetUpdater getWidgetUpdater(Context context) {
        return getInstance(context);
    }

    /**
     * The instance is created on the first call only, and later context arguments are ignored.
     * Wrapping with getApplicationContext keeps the instance from holding on to an activity or
     * service context.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (instance == null) {
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        return instance;
    }




    /**
     * Last data pushed through updateWidget, or the defaults set by bindViews; it is null until
     * one of those runs.
     */
    private WidgetData widgetData;

    /**
     * The argument is cast to WidgetData, so any other type throws ClassCastException. A null
     * passes the cast, and the next bindViews then replaces it with the defaults.
     */
    @Override
    public void updateWidget(Object data) {
        this.widgetData = (WidgetData) data;
        notifyWidgetDataChange(context);

    }


    /**
     * Default content: the two bundled icons plus a resolved string for every text field, so no
     * view is left unset on the first bind.
     */
    private WidgetData buildWidgetData() {
        Builder builder = new Builder();
        builder.icon1Res(R.mipmap.energy_bottle)
                .icon2Res(R.mipmap.icon_jindou)
                .part1Title(SceneStringResolver.decode(""))
                .part2Title(SceneStringResolver.decode(""))
                .temp1(SceneStringResolver.decode(""))
                .temp2(SceneStringResolver.decode(""))
                .weather1(SceneStringResolver.decode(""))
                .weather2(SceneStringResolver.decode(""))
                .air(SceneStringResolver.decode(""));
        return builder.build();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_cus_widget_2;
    }

    @Override
    protected void bindViews(RemoteViews views) {
        // Defaults are built lazily and stored, so later binds reuse them until updateWidget
        // supplies real data.
        if (widgetData == null) {

            widgetData = buildWidgetData();
        }

        views.setTextViewText(R.id.tv_title_1, widgetData.part1TitleText);
        views.setTextViewText(R.id.tv_title_2, widgetData.part2TitleText);
        views.setImageViewResource(R.id.iv_part_1, widgetData.icon1ResId);
        views.setImageViewResource(R.id.iv_part_2, widgetData.icon2ResId);

        views.setTextViewText(R.id.tv_temp_1, widgetData.temp1Text);
        views.setTextViewText(R.id.tv_weather_1, widgetData.weather1Text);
        views.setTextViewText(R.id.tv_temp_2, widgetData.temp2Text);
        views.setTextViewText(R.id.tv_weather_2, widgetData.weather2Text);
        views.setTextViewText(R.id.tv_air, widgetData.airText);

        // The click intent is attached to the root view, so a tap anywhere on the widget fires it.
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        views.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
    }


    @Override
    public void onEnable(Context context, int widgetType) {
        Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode("") + widgetType);
    }

    @Override
    public void onDisable(Context context, int widgetType) {
        Log.i(SceneStringResolver.decode(""), SceneStringResolver.decode("") + widgetType);
    }

    /**
     * Immutable snapshot of one widget's content; the private constructor means only Builder.build
     * creates it.
     */
    public static class WidgetData {
        private String part1TitleText;
        private String part2TitleText;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;
        private int icon1ResId;
        private int icon2ResId;

        private WidgetData(Builder builder) {
            this.part1TitleText = builder.part1TitleText;
            this.part2TitleText = builder.part2TitleText;
            this.temp1Text = builder.temp1Text;
            this.temp2Text = builder.temp2Text;
            this.weather1Text = builder.weather1Text;
            this.weather2Text = builder.weather2Text;
            this.airText = builder.airText;
            this.icon1ResId = builder.icon1ResId;
            this.icon2ResId = builder.icon2ResId;
        }
    }

    /**
     * Fluent builder whose setters each return this. Strings left unset stay null and icons left
     * unset stay 0 in the built WidgetData.
     */
    public static final class Builder {
        private String part1TitleText;
        private String part2TitleText;
        private String temp1Text;
        private String temp2Text;
        private String weather1Text;
        private String weather2Text;
        private String airText;
        private int icon1ResId;
        private int icon2ResId;

        public Builder() {
        }


        public Builder part1Title(String val) {
            part1TitleText = val;
            return this;
        }

        public Builder part2Title(String val) {
            part2TitleText = val;
            return this;
        }

        public Builder temp1(String val) {
            temp1Text = val;
            return this;
        }

        public Builder temp2(String val) {
            temp2Text = val;
            return this;
        }

        public Builder weather1(String val) {
            weather1Text = val;
            return this;
        }

        public Builder weather2(String val) {
            weather2Text = val;
            return this;
        }

        public Builder air(String val) {
            airText = val;
            return this;
        }

        public Builder icon1Res(int val) {
            icon1ResId = val;
            return this;
        }

        public Builder icon2Res(int val) {
            icon2ResId = val;
            return this;
        }

        /**
         * The current values are copied into a new WidgetData, so changing the builder afterwards
         * does not alter data already built.
         */
        public WidgetData build() {
            return new WidgetData(this);
        }
    }
}
