/*
 * Binds each DebugModel to a grid tile that shows its title on a rounded background in the model's
 * colour. A tap runs the model's runnable if it has one; otherwise it opens
 * DebugToolSecondPageActivity for that model. In both cases the click is then reported to the
 * Sensors analytics helper.
 */
package com.xm.ark.debugtools.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.debugtools.DebugToolSecondPageActivity;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.List;

import unnamed.RoundDrawableFactory;

public class DebugToolPageAdapter extends RecyclerView.Adapter<DebugToolPageAdapter.DebugToolPageViewHolder> {

    private List<DebugModel> models;

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Only stores the reference, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setModels(List<DebugModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public DebugToolPageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_debug_tool_page, viewGroup, false);
        return new DebugToolPageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final DebugToolPageViewHolder viewHolder, int position) {
        final DebugModel model = models.get(position);
        viewHolder.bind(model);

        viewHolder.itemView.setOnClickListener(view -> {
            // A runnable turns the tile into an action instead of a link, and the early return
            // keeps the second page from opening.
            if(model.getRunnable() != null){
                model.getRunnable().run();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            DebugToolSecondPageActivity.start(viewHolder.itemView.getContext(), model);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    static class DebugToolPageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private int padding;

        DebugToolPageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            // Converts 8 dp to pixels using the system display metrics, for example 16 px at a
            // density of 2.0. The value is computed once per holder and passed as the first
            // argument to RoundDrawableFactory.create.
            padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, Resources.getSystem().getDisplayMetrics());
        }

        void bind(DebugModel model) {
            this.titleView.setText(model.showTitle);
            itemView.setBackground(RoundDrawableFactory.create(padding,model.color,true,0));
        }
    }
}
