/*
 * Opens the idiom answer activity and waits for its question request to fail into a toast. It then
 * feeds a question by hand through a new AnswerMediatorImpl wired to the page's own topic view,
 * word-grid adapter and fragment. The test checks how the blank is shown, the number of candidate
 * words, filling the blank by clicking a word, and the question going back to its blank form once
 * the submission fails. The mediator is built only after setup because it needs the fragment and
 * views the page creates.
 */
package com.xm.ark.support.functions.idiom_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.core.AnswerMediatorImpl;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;
import com.xm.ark.support.functions.idiom_answer.view.GridViewAdapter;
import com.xm.ark.support.functions.idiom_answer.view.TopicContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The idiom page asks for its question, shows a question with its candidate words and submits the picked word. */
@RunWith(RobolectricTestRunner.class)
public class IdiomAnswerActivityTest {

    @Test
    public void showsAQuestionAndSubmitsThePickedWord() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        IdiomAnswerActivity activity = Robolectric.buildActivity(IdiomAnswerActivity.class,
                new Intent(app, IdiomAnswerActivity.class)).setup().get();
        // The fragment is found by its simple class name used as a tag. A null means it was added
        // under another tag or not at all.
        IdiomAnswerFragment fragment = (IdiomAnswerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(IdiomAnswerFragment.class.getSimpleName());
        assertNotNull(fragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.finish_btn).getVisibility());
        long end = System.currentTimeMillis() + 20_000;
        // Runs the main looper in 50 ms steps, for up to twenty seconds of wall time, until the
        // first toast appears.
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("without a server the question request ends in a toast", 1, ShadowToast.shownToastCount());

        TopicContainerView topic = activity.findViewById(R.id.topics_view);
        GridView words = activity.findViewById(R.id.chose_text_container);
        // A second mediator on the same views lets the question be set without a server, while the
        // page still shows the result in its own topic view and grid.
        AnswerMediatorImpl mediator = new AnswerMediatorImpl(topic, (GridViewAdapter) words.getAdapter(), fragment);
        IdiomSubject subject = new IdiomSubject();
        subject.setId(7);
        // The empty entry in the words list is the blank, which is shown with the
        // scenesdk_idiom_blank text.
        subject.setWords(Arrays.asList("一", "", "二", "鸟"));
        subject.setOptions(Arrays.asList("石", "木", "水", "火"));
        mediator.setTopic(subject);
        shadowOf(Looper.getMainLooper()).idle();
        String blank = app.getString(R.string.scenesdk_idiom_blank);
        assertEquals("一" + blank + "二鸟", topic.getText().toString());
        // Each option becomes one grid cell, so four options give a count of 4.
        assertEquals(4, words.getAdapter().getCount());

        // getView(0, null, words) builds the cell for the first option, 石, and clicking it fills
        // the blank.
        TextView stone = (TextView) words.getAdapter().getView(0, null, words);
        stone.performClick();
        // The blank is filled as soon as the word is clicked, before any answer comes back.
        assertEquals("一石二鸟", topic.getText().toString());
        end = System.currentTimeMillis() + 20_000;
        // The submission then fails without a server. The loop waits up to twenty seconds for the
        // blank text to come back.
        while (!topic.getText().toString().contains(blank) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("a failed answer puts the question back", "一" + blank + "二鸟", topic.getText().toString());
    }
}
