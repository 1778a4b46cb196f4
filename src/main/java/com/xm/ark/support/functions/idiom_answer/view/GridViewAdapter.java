/*
 * Adapter that shows the candidate words as centered text cells of equal height and reports a
 * tapped cell's word to one listener. setWords copies the given words into its own list, replacing
 * any earlier ones, and refreshes the grid.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xm.ark.support.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 候选字格子
 */
public class GridViewAdapter extends BaseAdapter {

    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    private final List<String> words = new ArrayList<>();
    private OnWordClickListener listener;

    public void setWords(List<String> words) {
        this.words.clear();
        // A null list just empties the grid.
        if (words != null) {
            this.words.addAll(words);
        }
        notifyDataSetChanged();
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public String getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView wordView = (TextView) convertView;
        if (wordView == null) {
            wordView = new TextView(parent.getContext());
            // 48 dp in pixels; at density 3.0 that is 144 px.
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            wordView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            wordView.setGravity(Gravity.CENTER);
            wordView.setTextSize(20);
            wordView.setBackgroundResource(R.drawable.scenesdk_reward_btn_secondary_bg);
        }
        String word = getItem(position);
        wordView.setText(word);
        // Set on every bind, not only when the view is created, because a recycled view must
        // report the word at its new position.
        wordView.setOnClickListener(v -> {
            // Read at tap time, so taps made while no listener is set are ignored.
            if (listener != null) {
                listener.onWordClick(word);
            }
        });
        return wordView;
    }
}
