/*
 * Runs as the periodic WorkManager job that keeps the step counter going. The first doWork on an
 * instance resumes counting through StepManager, and every run checks whether a midnight restart
 * is needed.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.utils.StepUtils;

public class StepWorker extends Worker {
    private boolean mIsInit;

    public StepWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private void resetStepByMidnight(Context context) {
        if (!StepCounterHelper.isMidnight()) return;
        long currentTime = System.currentTimeMillis();
        StepUtils stepUtils = new StepUtils(context);
        // Counting is restarted only when StepCounterHelper reports midnight and StepUtils says
        // the stored day differs from the current time.
        if (!stepUtils.isTheSameDay(currentTime)) {
            StepManager.getInstance(getApplicationContext()).startCounting();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            if(!mIsInit){
                mIsInit = true;
                StepManager.getInstance(getApplicationContext()).resumeCounting();
            }
            resetStepByMidnight(getApplicationContext());
        } catch (Exception ex) {
            // Clearing the flag lets a later run on this instance retry resumeCounting. onStopped
            // clears it the same way.
            mIsInit = false;
            return Result.failure();
        }
        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        mIsInit = false;
    }
}
