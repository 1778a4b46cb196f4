/*
 * Text view that joins a subject's words into one line and draws each empty entry with a given
 * string. After setTopic that string is the blank placeholder; after fillAnswer it is the picked
 * word.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.core.ITopicContainer;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

/**
 * 成语题目: 空字处显示占位, 选字后填入
 */
public class TopicContainerView extends AppCompatTextView implements ITopicContainer {

    private IdiomSubject subject;

    public TopicContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTopic(IdiomSubject subject) {
        this.subject = subject;
        show(getContext().getString(R.string.scenesdk_idiom_blank));
    }

    @Override
    public void fillAnswer(String word) {
        show(word);
    }

    /**
     * Every empty entry gets the same text: words a, empty, c with b picked show abc, and two
     * blanks would both show b. A null subject or a null word list gives empty text.
     */
    private void show(String blank) {
        StringBuilder text = new StringBuilder();
        if (subject != null && subject.getWords() != null) {
            for (String word : subject.getWords()) {
                text.append(TextUtils.isEmpty(word) ? blank : word);
            }
        }
        setText(text);
    }
}
