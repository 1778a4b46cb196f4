/*
 * Inflates the not-completed reward layout, finds the progress view and the bar and two text views
 * inside it, then sets two goal and coin pairs and checks the percent, the coin text and the goal
 * text each time.
 */
package com.xm.ark.adcore.base.views;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "not completed" daily-reward content shows today's coins against the withdraw goal. */
@RunWith(RobolectricTestRunner.class)
public class DayRewardProgressBarTest {

    @Test
    public void progressShowsCoinsAgainstTheGoalAndNeverGoesBelowZero() {
        View content = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.scenesdk_day_reward_no_complete_layout, null);
        DayRewardProgressBar bar = content.findViewById(R.id.reward_progress);
        ProgressBar progress = content.findViewById(R.id.day_reward_progress_bar);
        TextView coins = content.findViewById(R.id.progress_tv);
        TextView max = content.findViewById(R.id.max_reward_tv);

        // 50 coins of a 200 goal is a quarter, so the bar reads 25.
        bar.setRewardProgress(200, 50);
        assertEquals(25, progress.getProgress());
        assertEquals("50", coins.getText().toString());
        assertEquals("200", max.getText().toString());

        // With a negative goal, the bar stays at 0 and the goal text reads 0 rather than -5. The
        // coin text still shows the second argument.
        bar.setRewardProgress(-5, 30);
        assertEquals(0, progress.getProgress());
        assertEquals("30", coins.getText().toString());
        assertEquals("0", max.getText().toString());
    }
}
