/*
 * Records moments of a playback-style lifecycle as SystemClock.elapsedRealtime() stamps in
 * milliseconds, one mark method per field, and derives durations by subtracting pairs of stamps.
 * Every field starts at 0, so a duration read before both of its marks have run is measured
 * against 0, and each duration getter clamps negative results to 0. Each mark overwrites its
 * earlier stamp, so a duration reflects only the latest pair.
 */
package unnamed;

import android.os.SystemClock;

public class TimingRecorder {
  private long createTime;
  private long resumeTime;
  private long connectTime;
  private long pauseTime;
  private long endTime;
  private long beginTime;
  private long startTime;
  private long loadTime;
  private long overrideTime;
  private long playTime;
  private long firstFrameTime;
  private long releaseTime;
  private long bufferStart;
  private long stopTime;
  private long doneTime;
  private long restartTime;
  private long readyTime;
  private long resumeEnd;
  private long reservedTime;

  public void markStart() {
    this.startTime = SystemClock.elapsedRealtime();
  }

  public void markPause() {
    this.pauseTime = SystemClock.elapsedRealtime();
  }

  /**
   * Uses end minus create. When markEnd never ran, endTime is 0 and the difference is negative, so
   * it falls back to pause minus create. Example: create 1000, pause 4000 and no end gives 3000;
   * with no pause either, the result clamps to 0.
   */
  public long getElapsedTime() {
    long time = (this.endTime - createTime());
    if (time <= 0) {
      time = (this.pauseTime - createTime());
    }
    return Math.max(0, time);
  }

  /**
   * From markLoad to markPlay; 0 if play was stamped first.
   */
  public long getLoadToPlay() {
    return Math.max(0, (this.playTime - this.loadTime));
  }

  public long getFirstFrameToRelease() {
    return Math.max(0, (this.releaseTime - this.firstFrameTime));
  }

  public void markCreate() {
    this.createTime = SystemClock.elapsedRealtime();
  }

  public void markResume() {
    this.resumeTime = SystemClock.elapsedRealtime();
  }

  public void markLoad() {
    this.loadTime = SystemClock.elapsedRealtime();
  }

  /**
   * From markBufferStart to markStart, so markStart must come later or the result is 0.
   */
  public long getBufferDuration() {
    return Math.max(0, (this.startTime - this.bufferStart));
  }

  public void markBufferStart() {
    this.bufferStart = SystemClock.elapsedRealtime();
  }

  public void markConnect() {
    this.connectTime = SystemClock.elapsedRealtime();
  }

  public void markStop() {
    this.stopTime = SystemClock.elapsedRealtime();
  }

  /**
   * From markConnect to markDone.
   */
  public long getDoneDuration() {
    return Math.max(0, (this.doneTime - this.connectTime));
  }

  /**
   * From markReady to markStop.
   */
  public long getReadyDuration() {
    return Math.max(0, (this.stopTime - this.readyTime));
  }

  /**
   * Returns the end stamp when set, else the pause stamp; 0 means neither ran.
   */
  public long getLastTime() {
    if ((this.endTime != 0)) {
      return this.endTime;
    }
    return this.pauseTime;
  }

  public void markPlay() {
    this.playTime = SystemClock.elapsedRealtime();
  }

  /**
   * From markBegin to markResume.
   */
  public long getResumeDuration() {
    return Math.max(0, (this.resumeTime - this.beginTime));
  }

  public void markRelease() {
    this.releaseTime = SystemClock.elapsedRealtime();
  }

  public void markRestart() {
    this.restartTime = SystemClock.elapsedRealtime();
  }

  public void markFirstFrame() {
    this.firstFrameTime = SystemClock.elapsedRealtime();
  }

  /**
   * A value supplied by the caller, not a clock stamp; no duration getter uses it.
   */
  public void setOverrideTime(long overrideTime) {
    this.overrideTime = overrideTime;
  }

  public void markEnd() {
    this.endTime = SystemClock.elapsedRealtime();
  }

  /**
   * From markResumeEnd to markRestart.
   */
  public long getRestartDuration() {
    return Math.max(0, (this.restartTime - this.resumeEnd));
  }

  public void markReady() {
    this.readyTime = SystemClock.elapsedRealtime();
  }

  public void markDone() {
    this.doneTime = SystemClock.elapsedRealtime();
  }

  public long getOverrideTime() {
    return this.overrideTime;
  }

  public long createTime() {
    return this.createTime;
  }

  public void markResumeEnd() {
    this.resumeEnd = SystemClock.elapsedRealtime();
  }

  public void markBegin() {
    this.beginTime = SystemClock.elapsedRealtime();
  }
}
