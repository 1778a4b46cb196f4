/*
 * Immutable event carrying a step count fixed when the event is created.
 */
package com.quavafen.stepaward.business.event;

/**
 * 今日步数变化
 */
public class StepCountEvent {
    private final int stepCount;

    public StepCountEvent(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getStepCount() {
        return stepCount;
    }
}
