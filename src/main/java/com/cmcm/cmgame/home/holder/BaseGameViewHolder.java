/*
 * Base RecyclerView holder that reports a game's exposure once per bound game while its item view
 * is on screen. Each instance registers a listener in the constructor, and every notification
 * calls reportExposure. That method checks gameInfo, the pending flag and visibility, sends a
 * GameExposureReport, and may also send a GameShowReporter event. Subclasses provide the page,
 * module, position and layout context through the abstract methods.
 */
package com.cmcm.cmgame.home.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameExposureReport;
import com.cmcm.cmgame.report.GameShowReporter;
import com.cmcm.cmgame.utils.ViewUtils;

import unnamed.ListenerRegistry;

public abstract class BaseGameViewHolder extends RecyclerView.ViewHolder {

    protected GameInfo gameInfo;

    /**
     * true means exposure is still pending; a newly bound gameInfo counts as pending again, so a
     * holder reports once per bound game.
     */
    private boolean reportPending = true;

    /**
     * Compared by reference in reportExposure, so a distinct but equal GameInfo object still
     * counts as a new game.
     */
    private GameInfo reportedGameInfo;

    public BaseGameViewHolder(@NonNull View itemView) {
        super(itemView);
        // 收到通知时尝试上报曝光
        ListenerRegistry.getInstance().addListener(new ListenerRegistry.Listener() {
            @Override
            public void onNotify() {
                reportExposure();
            }
        });
    }

    /**
     * If the view is off screen, no state changes and a later notification retries. For example:
     * bind A while off screen, nothing is sent; notify while visible, A is reported; notify again,
     * it is skipped; bind B, B is reported.
     */
    public void reportExposure() {
        if (gameInfo != null && (reportPending || gameInfo != reportedGameInfo)) {
            if (ViewUtils.isVisibleOnScreen(this.itemView)) {
                new GameExposureReport().report(gameInfo.getName(),
                        position(),
                        sceneType(),
                        GameExposureReport.formatTags(gameInfo.getTypeTagList()),
                        pageName(),
                        listIndex(),
                        cardType(),
                        layoutType(),
                        sourceType());

                // A second, hot-list report is sent only when the subclass opts in; it does not
                // affect the pending bookkeeping below.
                if (shouldReportHot()) {
                    GameShowReporter.getInstance().reportGameShow(gameInfo.getGameId(),
                            gameInfo.getTypeTagList(),
                            "hp_list",
                            pageName(),
                            moduleName(),
                            position(),
                            sceneType());
                }

                // Both fields are updated only after a visible report, which is what stops repeats
                // for the same game.
                reportPending = false;
                reportedGameInfo = gameInfo;
            }
        }
    }

    public abstract boolean shouldReportHot();

    public abstract String pageName();

    public abstract String moduleName();

    public abstract int sceneType();

    public abstract int position();

    public abstract int listIndex();

    public abstract int cardType();

    public abstract int layoutType();

    public abstract int sourceType();

}
