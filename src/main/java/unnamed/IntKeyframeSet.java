/*
 * Computes int animation values from a sequence of int keyframes for a given fraction of the
 * animation. With exactly two keyframes it caches the start value, the end value and their
 * difference on the first call, then interpolates between them using the set-wide interpolator.
 * With more keyframes it picks the segment holding the fraction, applies the next keyframe's own
 * interpolator, and rescales the fraction into that segment. Fractions at or below 0, or at or
 * above 1, extrapolate from the first or last segment. A custom evaluator, when set, replaces
 * linear interpolation, and getValue boxes the result.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

class IntKeyframeSet extends Keyframes {
    private int startValue;
    private int valueDelta;
    private int endValue;
    /**
     * Guards the lazy caching in the two-keyframe case; this class fills the cache once and never
     * refreshes it.
     */
    private boolean firstEvaluation = true;

    public IntKeyframeSet(Keyframe.IntKeyframe... keyframes) {
        super(keyframes);
    }

    public int evaluateInt(float fraction) {
        int numKeyframes = mNumKeyframes;
        if (numKeyframes == 2) {
            if (firstEvaluation) {
                firstEvaluation = false;
                startValue = ((Keyframe.IntKeyframe) mKeyframes.get(0)).getIntValue();
                endValue = ((Keyframe.IntKeyframe) mKeyframes.get(1)).getIntValue();
                valueDelta = endValue - startValue;
            }
            if (mInterpolator != null) {
                fraction = mInterpolator.getInterpolation(fraction);
            }
            if (mEvaluator == null) {
                // Without an evaluator the result is truncated toward zero: for example, start 0,
                // end 10 and fraction 0.55 give 0 + (int)5.5 = 5.
                return startValue + (int)(fraction * valueDelta);
            } else {
                return ((Number)mEvaluator.evaluate(fraction, startValue, endValue)).intValue();
            }
        } else {
            // At or before the start, the first segment is extended backwards: with keyframes at 0
            // and 0.5 holding values 0 and 100, and no interpolator, fraction -0.1 gives interval
            // -0.2 and value 0 + (int)(-20) = -20.
            if (fraction <= 0.0F) {
                Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(0);
                Keyframe.IntKeyframe nextKeyframe =  (Keyframe.IntKeyframe) mKeyframes.get(1);
                int prevValue = prevKeyframe.getIntValue();
                int nextValue = nextKeyframe.getIntValue();
                float prevFraction = prevKeyframe.getFraction();
                float nextFraction = nextKeyframe.getFraction();
                Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }

                float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
                if (mEvaluator == null) {
                    return prevValue + (int)(intervalFraction * (nextValue - prevValue));
                } else {
                    return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
                }
            } else {
                // At or past the end, the last segment is extended forward in the same way, using
                // the last two keyframes.
                if (fraction >= 1.0F) {
                    Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(numKeyframes - 2);
                    Keyframe.IntKeyframe nextKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(mNumKeyframes - 1);
                    int prevValue = prevKeyframe.getIntValue();
                    int nextValue = nextKeyframe.getIntValue();
                    float prevFraction = prevKeyframe.getFraction();
                    float nextFraction = nextKeyframe.getFraction();
                    Interpolator interpolator = nextKeyframe.getInterpolator();
                    if (interpolator != null) {
                        fraction = interpolator.getInterpolation(fraction);
                    }

                    float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
                    if (mEvaluator == null) {
                        return prevValue + (int)(intervalFraction * (nextValue - prevValue));
                    } else {
                        return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
                    }
                } else {
                    Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(0);

                    // Scans for the first keyframe whose fraction exceeds the input; the segment
                    // is then that keyframe and the one before it.
                    for(int i = 1; i < mNumKeyframes; ++i) {
                        Keyframe.IntKeyframe nextKeyframe = (Keyframe.IntKeyframe) mKeyframes.get(i);
                        if (fraction < nextKeyframe.getFraction()) {
                            Interpolator interpolator = nextKeyframe.getInterpolator();
                            float prevFraction = prevKeyframe.getFraction();
                            float nextFraction = nextKeyframe.getFraction();
                            if (interpolator != null) {
                                fraction = interpolator.getInterpolation(fraction);
                            }

                            // Rescales the fraction into the segment: keyframes at 0.5 and 1.0
                            // with fraction 0.75 give (0.75 - 0.5) / 0.5 = 0.5, halfway between
                            // their two values.
                            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
                            int prevValue = prevKeyframe.getIntValue();
                            int nextValue = nextKeyframe.getIntValue();
                            if (mEvaluator == null) {
                                return prevValue + (int)(intervalFraction * (nextValue - prevValue));
                            } else {
                                return ((Number)mEvaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
                            }
                        }

                        prevKeyframe = nextKeyframe;
                    }

                    // Reached only when no keyframe after the first has a fraction above the
                    // input; the last keyframe's value is returned as is.
                    return ((Number)((Keyframe) mKeyframes.get(mNumKeyframes - 1)).getValue()).intValue();
                }
            }
        }
    }

    @Override
    public IntKeyframeSet clone() {
        // Each keyframe is cloned, so the copy shares no keyframe objects with this set, and the
        // new set's two-keyframe cache starts empty.
        ArrayList<Keyframe> keyframes = this.mKeyframes;
        int numKeyframes = this.mKeyframes.size();
        Keyframe.IntKeyframe[] newKeyframes = new Keyframe.IntKeyframe[numKeyframes];

        for(int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.IntKeyframe) keyframes.get(i).clone();
        }

        return new IntKeyframeSet(newKeyframes);
    }

    @Override
    public Object getValue(float fraction) {
        return this.evaluateInt(fraction);
    }
}
