/*
 * RecyclerView adapter that shows a horizontal row of games from a list of game id strings.
 * setItems replaces the ids and refreshes the whole list. onCreateViewHolder always inflates the
 * same item layout into a GameViewHolder. onBindViewHolder passes the id and the current click
 * listener to bindGame, which looks up the GameInfo and fills the icon and name. A click forwards
 * the bound id to OnItemClickListener.
 */
package com.cmcm.cmgame.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameImageLoader;
import unnamed.GameInfoProvider;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items = new ArrayList<>();
    private OnItemClickListener clickListener = null;

    /**
     * Copies the given ids, so later changes to the caller's list appear only after another
     * setItems call.
     */
    public void setItems(List<String> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder creates only GameViewHolder. The listener is read
     * at bind time, so setClickListener affects only rows bound afterwards.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GameViewHolder)holder).bindGame(items.get(position), clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal,
                parent, false);
        return new GameViewHolder(view);
    }

    private static class GameViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        GameViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.cmgame_sdk_icon_iv);
            name = itemView.findViewById(R.id.cmgame_sdk_name_tv);
        }

        /**
         * A new click handler replaces the old one on every bind, so a recycled row never fires
         * with its previous game's id. A null listener makes the click only tracked.
         */
        private void bindClick(final String gameId, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(gameId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        private void bindGame(String gameId, OnItemClickListener listener){
            GameInfo info = GameInfoProvider.getGameInfo(gameId);
            // An unknown id clears the icon and name left by the recycled view's previous game and
            // rebinds the click to this id.
            if(info == null){
                icon.setImageDrawable(null);
                name.setText(null);
                bindClick(gameId, listener);
                return;
            }
            // The square icon URL is handed to GameImageLoader with the target ImageView; the name
            // is set straight from GameInfo.
            GameImageLoader.load(icon.getContext(), info.getIconUrlSquare(), icon);
            name.setText(info.getName());
            bindClick(gameId, listener);
        }
    }

    /**
     * Rows that are already bound keep the listener they captured until they are bound again.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(String gameId);
    }
}
