/*
 * Parcelable pair of strings, the activity entrance and the activity source, carried with ad
 * requests. Instances can be changed through setters. The copy constructor duplicates another
 * path. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.xm.ark.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动入口与来源, 随广告请求与统计传递
 */
public class SceneAdPath implements Parcelable {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public SceneAdPath(SceneAdPath path) {
        // Copying null leaves both fields null, the same as the empty constructor.
        if (path != null) {
            activityEntrance = path.activityEntrance;
            activitySource = path.activitySource;
        }
    }

    protected SceneAdPath(Parcel in) {
        // Reads in the order writeToParcel writes, entrance first and then source. Changing the
        // order on one side only would swap the two values.
        activityEntrance = in.readString();
        activitySource = in.readString();
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityEntrance);
        dest.writeString(activitySource);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    /**
     * Lets Android rebuild SceneAdPath objects and arrays from a Parcel, as Parcelable requires.
     */
    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            return new SceneAdPath(in);
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };
}
