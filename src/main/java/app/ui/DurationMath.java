/*
 * Static helpers for long-encoded durations: two sentinels for positive and negative infinity, and
 * an adder that joins a millisecond part with a nanosecond part.
 */
package app.ui;

public abstract class DurationMath implements Comparable {
    public static final int ZERO;
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        ZERO = 0;
        int unit = DurationUnits.defaultUnit;
        INFINITE = ComposableLambdaFactory.toDurationRaw(4611686018427387903L);
        NEG_INFINITE = ComposableLambdaFactory.toDurationRaw(-4611686018427387903L);
    }

    // Falls back to a clamped millisecond value when the nanosecond form would overflow.
    public static final long plus(long millis, long nanos) {
        long nanosPerMilli = 1000000;
        long totalMillis = nanos / nanosPerMilli + millis;
        // These bounds keep totalMillis times 1000000, plus the remainder, within a long even
        // after the left shift.
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            int unit = DurationUnits.defaultUnit;
            // For example, millis 2 and nanos 1500000 give totalMillis 3, then 3000000 plus the
            // 500000 remainder is 3500000, which the shift turns into 7000000.
            return (totalMillis * nanosPerMilli) + (nanos - ((nanos / 1000000) * nanosPerMilli)) << 1;
        }
        return ComposableLambdaFactory.toDurationRaw(MathUtils.clamp(totalMillis, -4611686018427387903L, 4611686018427387903L));
    }

    public static final boolean isInfinite(long value) {
        return value == INFINITE || value == NEG_INFINITE;
    }
}
