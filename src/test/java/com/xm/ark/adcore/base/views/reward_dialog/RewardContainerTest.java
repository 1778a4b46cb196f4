/*
 * Builds the not-completed reward container over a bare FrameLayout with a listener that only
 * counts onDismiss calls. It binds a bean of 100 out of 400 coins, then checks that exactly one
 * child view is added, that its bar reads 25, and that one click on continue reaches onDismiss
 * once.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.xm.ark.R;
import com.xm.ark.base.beans.AdModuleExcitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "not completed" daily-reward content shows the bean's progress, and "continue" dismisses the dialog. */
@RunWith(RobolectricTestRunner.class)
public class RewardContainerTest {

    @Test
    public void notCompletedContentShowsProgressAndContinueDismisses() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener raise a count that the test reads after
        // the click.
        int[] dismissed = new int[1];
        RewardDialogListener listener = new RewardDialogListener() {
            public void openProtocol(String protocol) { }
            public void dismiss() { }
            public void onDismiss() { dismissed[0]++; }
            public void onRecommendOpened() { }
            public boolean isAppEnd() { return false; }
        };
        NoCompleteRewardContainer container = new NoCompleteRewardContainer(root.getContext(), root, listener);
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setTotalAward(400);
        bean.setTodayAward(100);
        bean.setModuleName("wheel");
        container.bindData(bean);

        assertEquals(1, root.getChildCount());
        // 100 coins of a 400 total is a quarter, hence 25.
        assertEquals(25, ((ProgressBar) root.findViewById(R.id.day_reward_progress_bar)).getProgress());
        root.findViewById(R.id.continue_play_btn).performClick();
        assertEquals(1, dismissed[0]);
    }
}
