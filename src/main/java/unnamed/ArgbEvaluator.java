/*
 * Blends two packed ARGB ints channel by channel: each 8-bit channel of the start and end values
 * is unpacked, moved toward the end channel by the given fraction, and repacked. A fraction of 0
 * yields the start color and 1 yields the end color.
 */
package unnamed;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
public class ArgbEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int firstInt = (Integer)startValue;
        int lastInt = (Integer)endValue;
        int firstA = (firstInt >> 24) & 0xFF;
        int firstR = (firstInt >> 16) & 0xFF;
        int firstG = (firstInt >> 8) & 0xFF;
        int firstB = firstInt & 0xFF;
        // The (int) cast truncates toward zero, so alpha going from 0 to 255 at fraction 0.5
        // becomes 0 + (int)127.5 = 127.
        firstA += (int)((((lastInt >> 24) & 0xFF) - firstA) * fraction);
        firstR += (int)((((lastInt >> 16) & 0xFF) - firstR) * fraction);
        firstG += (int)((((lastInt >> 8) & 0xFF) - firstG) * fraction);
        firstB += (int)(fraction * ((lastInt & 0xFF) - firstB));
        return (firstA << 24) | (firstR << 16) | (firstG << 8) | (firstB);
    }
}
