/*
 * Builds the buttons of a web page's top bar from an ActionBarButtonList and sends their clicks to
 * JavaScript in a DWebView. In normal mode bindButtons inflates one row view per bean. In "more"
 * mode it shows a single view that opens an ActionBarButtonWindow popup, which calls back into
 * onButtonClick through the listener interface. onButtonClick looks up the bean by index and runs
 * its script with WebJsCaller. bindButtons must run first so the list, web view and container are
 * set, and release later detaches both the web view and the popup.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.web.WebJsCaller;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonBean;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * 导航条中的按钮Ctl
 */
public class ActionBarButtonController implements ActionBarButtonListener {

    public Context context;
    public ActionBarButtonList buttonList;
    private DWebView webView;

    private LinearLayout container;

    /**
     * Created only on the first "more" bind and kept across later binds, so its rows come from the
     * list it was first given.
     */
    private ActionBarButtonWindow moreWindow;


    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    /**
     * 根据下发的配置，生成按钮，并添加到导航条上
     */
    public void bindButtons(ActionBarButtonList buttons, LinearLayout container, DWebView webView) {
        this.buttonList = buttons;
        this.webView = webView;
        this.container = container;

        // Clearing first lets bindButtons run again without stacking old buttons next to the new
        // ones.
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);

        // One inflated view per bean, added in list order.
        if (!buttons.isMoreType()) {
            List<ActionBarButtonBean> beans = buttons.getButtons();
            RelativeLayout itemLayout;
            int i = 0;
            for (ActionBarButtonBean bean : beans) {
                itemLayout = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button, null);
                container.addView(itemLayout);

                // Type 0 shows only the icon and type 1 only the text, both taken from getSrc. Any
                // other type shows the icon from getSrc plus text2 from getText.
                if (bean.getType() == 0) {
                    ImageLoader.getInstance().displayImage(bean.getSrc(), (ImageView) itemLayout.findViewById(R.id.icon));
                    itemLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (bean.getType() == 1) {
                    ((TextView) itemLayout.findViewById(R.id.text)).setText(bean.getSrc());
                    itemLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.getInstance().displayImage(bean.getSrc(), (ImageView) itemLayout.findViewById(R.id.icon));
                    itemLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);

                    ((TextView) itemLayout.findViewById(R.id.text2)).setText(bean.getText());
                    itemLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }

                if (bean.hasRedPoint()) {
                    itemLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                // The tag holds the bean's list position starting at 0, so a click maps back to
                // the same bean in buttonList.
                itemLayout.setTag(i++);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        onButtonClick(index);

                        // Reads the buttonList field at click time, so the lookup uses whatever
                        // list was bound last.
                        ActionBarButtonBean btn = buttonList.getButtons().get(index);
                        if (btn.hasRedPoint()) {
                            btn.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            final RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button_more, null);
            container.addView(itemLayout);

            if (buttons.hasRedpoint()) {
                itemLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // A popup that already exists is reused without being populated again.
            if (moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
                moreWindow.populateButtons(buttons.getButtons(), this);
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The x offset moves the popup left by its own width and then right by 30% of
                    // the anchor's width. For example, a 300 px popup over a 100 px anchor gives
                    // an offset of -300 + 30 = -270.
                    moreWindow.showAsDropDown(
                            itemLayout,
                            -moreWindow.getWidth() + (int) (itemLayout.getWidth() * 0.3f),
                            0
                    );
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int index) {
        // Returns early before binding and after release, because both leave webView null.
        if (webView == null) {
            return;
        }

        ActionBarButtonBean bean = buttonList.getButtons().get(index);
        if (bean == null) {
            return;
        }

        // The bean's JavaScript is appended to a resolved prefix and then run in the bound web
        // view.
        WebJsCaller.callJs(webView, SceneStringResolver.resolve("") + bean.getJavascript());

        // 点击了三个点的更多按钮下的项目后，如果不再有红点了，把三个点的按钮的红点也干掉
        if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
            // In "more" mode the single "more" view is the container's only child, so it sits at
            // index 0.
            ViewGroup v = (ViewGroup) container.getChildAt(0);
            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Drops the web view and container so later clicks stop at the null check, and removes the
     * popup's listener so its rows no longer call back here.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreWindow != null) {
            moreWindow.clearListener();
            moreWindow = null;
        }
    }
}
