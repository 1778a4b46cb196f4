/*
 * Opens a page for one debug model. start puts the model's title and tag into intent extras;
 * onCreate reads back a long id and a title, shows the title, and asks DebugModelManager for the
 * model with that id. Each of that model's items becomes a matching row view (copy, edit, switch,
 * change or button) appended to the item container, and the exit icon closes the page. initView
 * must run before initData and setListeners, because both use the views it looks up.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.xm.ark.debugtools.view.ButtonItemView;
import com.xm.ark.debugtools.view.ChangeItemView;
import com.xm.ark.debugtools.view.CopyItemView;
import com.xm.ark.debugtools.view.EditItemView;
import com.xm.ark.debugtools.view.SwitchItemView;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

public class DebugToolSecondPageActivity extends AppCompatActivity {

    private TextView titleView;

    private ImageView exitButton;

    private LinearLayout itemContainer;

    private long modelId;

    private DebugModel model;

    private String title;

    /**
     * Shows a resolved default string when the title extra is null or empty; otherwise shows the
     * title that was passed.
     */
    private void initData() {
        if(TextUtils.isEmpty(title)){
            titleView.setText(SceneStringResolver.resolve(""));
        }else{
            titleView.setText(title);
        }
    }

    private void initView() {
        titleView = findViewById(R.id.tv_page_title);
        exitButton = findViewById(R.id.iv_exit);
        itemContainer = findViewById(R.id.ll_item_container);
    }

    private void setListeners() {
        // The page finishes first, and the click is then reported to the Sensors analytics helper.
        exitButton.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The extra keys come from SceneStringResolver, and onCreate reads the extras with the same
     * resolver calls, so any change to a key must be made on both sides.
     */
    public static void start(Context context, DebugModel model) {
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        intent.putExtra(SceneStringResolver.resolve(""), model.showTitle);
        intent.putExtra(SceneStringResolver.resolve(""), model.getDebugModelTag());
        // starting from a non-activity context requires a new task
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds one view per item, chosen by the item's type, and casts the item to the matching
     * factory's nested class. An item whose runtime class doesn't match its declared type throws
     * ClassCastException, and a type not listed in the switch adds no view.
     */
    private void addItemViews(List<DebugModelItem> models){
        for (DebugModelItem item:models) {
            switch (item.getItemType()){
                case COPY:
                    CopyItemView itemView = new CopyItemView(this);
                    itemView.bindItem((((DebugModelItemCopyFac.DebugModelItemCopy) item)));
                    itemContainer.addView(itemView);
                    break;
                case EDIT:
                    EditItemView editItemView = new EditItemView(this);
                    editItemView.bindItem(((DebugModelItemEditFac.DebugModelItemEdit) item));
                    itemContainer.addView(editItemView);
                    break;
                case SWITCH:
                    SwitchItemView switchItemView = new SwitchItemView(this);
                    switchItemView.bindItem(((DebugModelItemSwitchFac.DebugModelItemSwitch) item));
                    itemContainer.addView(switchItemView);
                    break;
                case CHANGE:
                    ChangeItemView changeItemView = new ChangeItemView(this);
                    changeItemView.bindItem(((DebugModelItemChangeFac.DebugModelItemChange) item));
                    itemContainer.addView(changeItemView);
                    break;
                case BUTTON:
                    ButtonItemView buttonItemView = new ButtonItemView(this);
                    buttonItemView.bindItem(((DebugModelItemButtonFac.DebugModelItemButton) item));
                    itemContainer.addView(buttonItemView);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_tool_second_page);
        // When the id extra is missing, the id is 0, and it is looked up like any other id.
        modelId = getIntent().getLongExtra(SceneStringResolver.resolve(""), 0);
        title = getIntent().getStringExtra(SceneStringResolver.resolve(""));
        initView();
        initData();
        setListeners();
        // If the model is null, or its item list is null or empty, the container stays empty and
        // the page shows only its title.
        model = DebugModelManager.getInstance(this).getDebugModel(modelId);
        if(model != null){
            List<DebugModelItem> debugModelItems = model.getDebugModelItems();
            if(debugModelItems != null && debugModelItems.size() > 0){
                addItemViews(debugModelItems);
            }
        }
    }
}
