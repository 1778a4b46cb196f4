/*
 * View that draws a subject with its blank, then draws it again with a chosen word filled in.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;

/**
 * 题目容器: 展示成语与所选的字
 */
public interface ITopicContainer {

    void setTopic(IdiomSubject subject);

    void fillAnswer(String word);
}
