/*
 * EventBus message for an extra reward claim. IdiomAnswerController posts what 1 with the returned
 * data on success, and what 2 with null data on failure.
 */
package com.xm.ark.support.functions.idiom_answer.event;

import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;

public class GetExtraRewardResultEvent {

    private final int what;
    private final ExtraRewardData data;

    public GetExtraRewardResultEvent(int what) {
        this(what, null);
    }

    public GetExtraRewardResultEvent(int what, ExtraRewardData data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public ExtraRewardData getData() {
        return data;
    }
}
