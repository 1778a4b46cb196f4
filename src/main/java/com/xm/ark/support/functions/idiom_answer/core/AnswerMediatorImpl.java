/*
 * Coordinates one quiz round between the topic view, the word grid and the page. Tapping a grid
 * word calls answer, which shows the word in the blank and submits it through
 * IdiomAnswerController. On success the result goes to the page and the returned next subject is
 * loaded; on failure the blank is restored and the page is told. The answering flag allows one
 * submission at a time, and destroy clears page and subject so later taps and late callbacks do
 * nothing.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;
import com.xm.ark.support.functions.idiom_answer.view.GridViewAdapter;

/**
 * 点选候选字即作答: 填入题目, 提交答案, 结果交给页面, 答对后换下一题
 */
public class AnswerMediatorImpl implements IAnswerMediator {

    private ITopicContainer topicContainer;
    private GridViewAdapter gridAdapter;
    private IPage page;
    private IdiomSubject subject;
    /**
     * True from submission until either callback runs; taps made in between are ignored.
     */
    private boolean answering;

    public AnswerMediatorImpl(ITopicContainer topicContainer, GridViewAdapter gridAdapter, IPage page) {
        this.topicContainer = topicContainer;
        this.gridAdapter = gridAdapter;
        this.page = page;
        // Grid taps are routed into answer from construction on.
        gridAdapter.setOnWordClickListener(this::answer);
    }

    @Override
    public void setTopic(IdiomSubject subject) {
        if (subject == null || page == null) {
            return;
        }
        this.subject = subject;
        topicContainer.setTopic(subject);
        gridAdapter.setWords(subject.getOptions());
    }

    private void answer(String word) {
        if (subject == null || answering || page == null || page.getContext() == null) {
            return;
        }
        answering = true;
        topicContainer.fillAnswer(word);
        IdiomAnswerController.getIns(page.getContext()).answer(subject.getId(), word,
                new ICommonRequestListener<AnswerResultData>() {
                    @Override
                    public void onSuccess(AnswerResultData data) {
                        answering = false;
                        if (page == null || page.isDestroy() || data == null) {
                            return;
                        }
                        page.onAnswerSuccess(data);
                        // If the reply carries no next subject, setTopic returns early and the
                        // answered subject stays shown.
                        setTopic(data.getIdiomSubject());
                    }

                    @Override
                    public void onFail(String msg) {
                        answering = false;
                        if (page == null || page.isDestroy()) {
                            return;
                        }
                        // Redraws the current subject, which puts the placeholder back where the
                        // tapped word was filled in.
                        topicContainer.setTopic(subject);
                        page.onAnswerFail();
                    }
                });
    }

    @Override
    public void destroy() {
        page = null;
        subject = null;
    }
}
