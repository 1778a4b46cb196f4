/*
 * Callbacks the mediator uses to reach the quiz page; isDestroy lets it drop results that arrive
 * after the page is gone.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import android.content.Context;

import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;

/**
 * 答题页面: 接收答题结果
 */
public interface IPage {

    Context getContext();

    boolean isDestroy();

    void onAnswerSuccess(AnswerResultData data);

    void onAnswerFail();
}
