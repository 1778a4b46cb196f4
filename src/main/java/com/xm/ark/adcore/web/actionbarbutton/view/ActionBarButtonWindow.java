/*
 * A drop-down popup that lists the "more" buttons, with a fixed width from a dimension resource
 * and a height that wraps its content. populateButtons fills the inflated content layout with one
 * row per bean, tagging each row with its index. A row click clears that bean's red point, passes
 * the index to the listener and closes the popup. dismiss and showAsDropDown catch exceptions and
 * print their stack traces instead of letting them propagate.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * 导航条中更多按钮弹出的按钮列表PopupWindow
 */
public class ActionBarButtonWindow extends PopupWindow {

    private ViewGroup contentLayout;
    private final Context context;

    private ViewGroup.LayoutParams itemLayoutParams;

    private List<ActionBarButtonBean> buttons;
    private ActionBarButtonListener listener;

    public ActionBarButtonWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.scenesdk_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initContentView();
    }

    private void initContentView() {
        Resources resources = context.getResources();
        // Every row shares these params: full width and a fixed height from a dimension resource.
        itemLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.scenesdk_pop_setting_item_height));

        contentLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.scenesdk_web_view_action_bar_setting_layout, null);
        setContentView(contentLayout);
    }


    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearListener(){
        listener = null;
    }

    public void populateButtons(List<ActionBarButtonBean> buttons, ActionBarButtonListener listener) {
        // Old rows are removed before the null check, so a null list leaves the popup empty and
        // keeps the previous buttons and listener fields.
        contentLayout.removeAllViews();

        if (buttons == null || itemLayoutParams == null) {
            return;
        }

        this.buttons = buttons;
        this.listener = listener;

        RelativeLayout itemLayout;

        LayoutInflater inflater = LayoutInflater.from(context);

        int i = 0;
        for (ActionBarButtonBean bean : buttons) {
            itemLayout = (RelativeLayout) inflater.inflate(R.layout.scenesdk_webview_action_bar_button_more_item, null);
            contentLayout.addView(itemLayout, itemLayoutParams);

            ((TextView) itemLayout.findViewById(R.id.text)).setText(bean.getSrc());


            // The first row hides its divider line, so dividers appear only between rows.
            if (i == 0) {
                itemLayout.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }

            if (bean.hasRedPoint()) {
                itemLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // The index tag lets the shared click logic find the bean in the buttons field.
            itemLayout.setTag(i++);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Any exception in this block, such as a tag that is out of range, is
                    // swallowed, and the click tracking below still runs.
                    try {
                        int index = (int) v.getTag();
                        ActionBarButtonBean btn = ActionBarButtonWindow.this.buttons.get(index);
                        if (btn.hasRedPoint()) {
                            btn.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        // After clearListener the listener is null, so a click only clears the red
                        // point and closes the popup.
                        if (ActionBarButtonWindow.this.listener != null) {
                            ActionBarButtonWindow.this.listener.onButtonClick(index);
                        }
                        dismiss();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
