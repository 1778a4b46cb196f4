/*
 * Shows a quit-confirmation dialog that offers recommended games, an ad slot, and quit, cancel and
 * close controls. The constructor only stores the scene type, game ids, source labels and
 * callback. onCreate inflates the layout and calls initViews, which picks the recommend view from
 * sceneType and starts the ad through the QuitAdLoader singleton, and then binds the click
 * handlers. show sizes the window and reports the display. Every exit path goes through dismiss,
 * which releases the ad loader. Each user action is reported through QuitDialogReport with an
 * action code (1 show, 2 game start, 3 quit, 4 cancel) and the scene type.
 */
package com.cmcm.cmgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cmcm.cmgame.GameStartListener;
import com.cmcm.cmgame.QuitAdLoader;
import com.cmcm.cmgame.QuitRecommendListView;
import com.cmcm.cmgame.QuitRecommendView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.QuitDialogReport;
import com.cmcm.cmgame.utils.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameInfoProvider;

public class QuitDialog extends Dialog implements View.OnClickListener {
    /**
     * 1 selects the single-card QuitRecommendView and 2 selects QuitRecommendListView; any other
     * value leaves the recommend area empty.
     */
    private int sceneType = 1;
    private ViewGroup recommendLayout;
    private TextView recommendTip;
    private TextView quitButton;
    private TextView cancelButton;
    private ImageView closeButton;
    /**
     * Filled by copying the caller's list, so later changes to that list do not reach the dialog.
     */
    private List<String> gameIds = new ArrayList<>();
    private QuitCallback callback = null;
    private String adPosition = "";
    private String from = "";
    private ViewGroup adContainer;

    public interface QuitCallback{
        void onQuit();

        void onGameStart(String gameId);
    }

    private QuitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Nothing is inflated here; views, the recommend list and the ad are created in onCreate,
     * which the Dialog runs on the first show.
     */
    public QuitDialog(Context context, int sceneType, List<String> gameIds, String from, String adPosition, QuitCallback callback) {
        this(context, android.R.style.Theme_Dialog);
        if(this.sceneType == 1
                || this.sceneType == 2){
            this.sceneType = sceneType;
        }
        if (gameIds != null && !gameIds.isEmpty()) {
            this.gameIds.addAll(gameIds);
        }
        this.callback = callback;
        this.from = from;
        this.adPosition = adPosition;
    }

    /**
     * Must run after recommendLayout is found in initViews, because the chosen view is added into
     * it.
     */
    private void addRecommendView() {
        ViewGroup view = null;
        switch (sceneType){
            case 1:
                QuitRecommendView recommendView = new QuitRecommendView(getContext());
                view = recommendView;
                recommendView.setShowData(gameIds);
                recommendView.setGameStartListener(new GameStartListener() {
                    @Override
                    public void onGameStart(String gameId) {
                        GameInfo gameInfo = GameInfoProvider.getGameInfo(gameId);
                        if(gameInfo != null){
                            new QuitDialogReport().report((byte) 2, (byte) sceneType, gameInfo.getName());
                        }
                        dismiss();
                        if(callback != null){
                            callback.onGameStart(gameId);
                        }
                    }
                });
                break;
            case 2:
                QuitRecommendListView recommendListView = new QuitRecommendListView(getContext());
                view = recommendListView;
                recommendListView.setShowData(gameIds);
                recommendListView.setGameStartListener(new GameStartListener() {
                    @Override
                    public void onGameStart(String gameId) {
                        GameInfo gameInfo = GameInfoProvider.getGameInfo(gameId);
                        if(gameInfo != null){
                            new QuitDialogReport().report((byte) 2, (byte) sceneType, gameInfo.getName());
                        }
                        dismiss();
                        if(callback != null){
                            callback.onGameStart(gameId);
                        }
                    }
                });
                break;
            default:
                break;
        }
        // view is still null when sceneType is neither 1 nor 2, so nothing is added.
        if(view != null){
            recommendLayout.addView(view);
        }
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    private void applyWindowSize() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 83% of the screen, truncated; for example, a 1080 px wide screen gives
            // 896 px. The height follows the content.
            lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.83);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Order matters: the recommend view needs recommendLayout, and bindClickListeners later relies
     * on the three buttons found here.
     */
    private void initViews() {
        cancelButton = findViewById(R.id.cmgame_sdk_tv_cancel_btn);
        quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);

        recommendLayout = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);
        addRecommendView();
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));

        Resources resources = getContext().getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.cmgame_sdk_bg_quit_cancel_2_selector, null);
        cancelButton.setBackgroundDrawable(drawable);

        drawable = ResourcesCompat.getDrawable(resources, R.drawable.cmgame_sdk_bg_quit_confirm_2_selector, null);
        quitButton.setBackgroundDrawable(drawable);

        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_yellow));
        quitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_red));

        adContainer = findViewById(R.id.cmgame_sdk_ad_container);
        // The ad started here is released only in dismiss.
        QuitAdLoader.getInstance().showAd(adContainer, from, adPosition);
    }

    /**
     * Every way out passes through here (quit, cancel, close, or a game start), so the ad loader
     * is always released before the window goes away.
     */
    @Override
    public void dismiss() {
        QuitAdLoader.getInstance().release();
        super.dismiss();
    }

    /**
     * The quit button reports code 3 and calls onQuit, and the cancel button reports code 4. The
     * close button matches neither branch, so it only dismisses.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            new QuitDialogReport().report((byte) 3, (byte) sceneType, from);
            if (callback != null) {
                callback.onQuit();
            }
        } else if (v.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
            new QuitDialogReport().report((byte) 4, (byte) sceneType, from);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The background is made transparent before setContentView so the layout's own background
     * shows, and initViews must run before bindClickListeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_quit);
        initViews();
        bindClickListeners();
    }

    /**
     * super.show runs first because on the first call it triggers onCreate; only then is the
     * window resized and the display reported.
     */
    @Override
    public void show() {
        super.show();
        applyWindowSize();
        new QuitDialogReport().report((byte) 1, (byte) sceneType, from);
    }
}
