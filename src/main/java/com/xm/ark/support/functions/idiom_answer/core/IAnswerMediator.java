/*
 * Lets a page push a new subject in and detach itself on teardown.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

/**
 * 题目, 候选字与页面之间的协调者
 */
public interface IAnswerMediator {

    void setTopic(IdiomSubject subject);

    void destroy();
}
