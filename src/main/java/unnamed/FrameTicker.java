package unnamed;

/**
 * Animator used to run animations on every frame.
 *
 */
public class FrameTicker extends AnimatorBase {

    /**
     * The current listener for this animation.
     */
    private TickListener listener;


    /**
     * The timestamp of the previous frame.
     * */
    private long lastFrameTime = -1;

    @Override
    void onStop() {
    }

    @Override
    boolean onFrame(long frameTimeMillis) {

        // first frame after starting: fix the start time
        if (lifecycleState == 0) {
            lifecycleState = 1;
            if (mStartTimeLocal < 0) {
                mStartTime = frameTimeMillis;
            } else {
                mStartTime = frameTimeMillis - mStartTimeLocal;
                mStartTimeLocal = -1;
            }
        }

        if (listener != null) {
            long playTimeMs = (frameTimeMillis - mStartTime);
            long intervalTime = lastFrameTime >= 0 ? frameTimeMillis - lastFrameTime : 0;

            lastFrameTime = frameTimeMillis;

            listener.onTick(this, playTimeMs, intervalTime);
        }

        return false;
    }

    @Override
    void setSpeed(float speed) {
        // ignore
    }

    public interface TickListener {
        void onTick(FrameTicker ticker, long elapsedTimeMillis, long intervalTimeMillis);
    }


    public void setListener(TickListener listener) {
        this.listener = listener;
    }

}
