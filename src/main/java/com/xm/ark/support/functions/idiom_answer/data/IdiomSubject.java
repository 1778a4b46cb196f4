/*
 * One question. TopicContainerView draws each empty entry in words as the blank, and options fill
 * the grid.
 */
package com.xm.ark.support.functions.idiom_answer.data;

import java.util.List;

import lombok.Data;

/**
 * 成语题目: 成语的字 (空字为待填的字) 与候选字
 */
@Data
public class IdiomSubject {

    private int id;
    private List<String> words;
    private List<String> options;
}
