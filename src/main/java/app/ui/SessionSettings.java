/*
 * Immutable value type holding a long for each named setting plus one uo4, with field-by-field
 * equality and hashing. The constructor stores every argument unchanged. equals compares the longs
 * through ox4.a and sizeInfo through q12.h, stopping at the first mismatch. hashCode folds the
 * same fields in the same order with a factor of 31, so the two agree only while both visit every
 * field.
 */
package app.ui;

public final class SessionSettings {
    /**
     * Field order here, in the constructor, in equals and in hashCode is the same; a new field
     * must be added in all four places, or equal objects may hash differently or unequal ones
     * compare equal.
     */
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final long bufferSize;
    public final long bitrate;
    public final long frameCount;
    public final long sampleRate;
    public final long channelCount;
    public final long latency;
    public final long timeoutMs;
    /**
     * The only field that is not a long; hashCode calls its hashCode directly, so it must not be
     * null.
     */
    public final uo4 sizeInfo;
    public final long position;
    public final long limit;
    public final long offset;
    public final long seekTarget;
    public final long rangeStart;
    public final long rangeEnd;
    public final long retryCount;
    public final long retryDelay;
    public final long pollInterval;
    public final long maxSize;
    public final long minSize;
    public final long chunkSize;
    public final long chunkCount;
    public final long windowStart;
    public final long windowEnd;
    public final long cacheStart;
    public final long cacheEnd;
    public final long cacheSize;
    public final long fadeInMs;
    public final long fadeOutMs;
    public final long delayMs;
    public final long holdMs;
    public final long startOffset;
    public final long endOffset;
    public final long stepSize;
    public final long stepCount;
    public final long threshold;
    public final long ceiling;
    public final long floor;
    public final long scale;
    public final long tolerance;
    public final long epsilon;

    /**
     * sizeInfo is the eleventh parameter and the only one not a long; all the others are longs, so
     * swapping two of them compiles and silently stores values under the wrong names.
     */
    public SessionSettings(long startTime, long endTime, long duration, long bufferSize, long bitrate,
            long frameCount, long sampleRate, long channelCount, long latency, long timeoutMs,
            uo4 sizeInfo,
            long position, long limit, long offset, long seekTarget, long rangeStart, long rangeEnd,
            long retryCount, long retryDelay, long pollInterval, long maxSize, long minSize, long chunkSize,
            long chunkCount, long windowStart, long windowEnd, long cacheStart, long cacheEnd, long cacheSize,
            long fadeInMs, long fadeOutMs, long delayMs, long holdMs, long startOffset, long endOffset,
            long stepSize, long stepCount, long threshold, long ceiling, long floor, long scale,
            long tolerance, long epsilon) {
        // Values are stored as passed with no range checks, so negative values or reversed pairs
        // such as rangeStart above rangeEnd are accepted.
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.bufferSize = bufferSize;
        this.bitrate = bitrate;
        this.frameCount = frameCount;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.latency = latency;
        this.timeoutMs = timeoutMs;
        // The reference is kept, not copied, so if uo4 is mutable, a change made elsewhere changes
        // what equals and hashCode see.
        this.sizeInfo = sizeInfo;
        this.position = position;
        this.limit = limit;
        this.offset = offset;
        this.seekTarget = seekTarget;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
        this.pollInterval = pollInterval;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.chunkSize = chunkSize;
        this.chunkCount = chunkCount;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.cacheStart = cacheStart;
        this.cacheEnd = cacheEnd;
        this.cacheSize = cacheSize;
        this.fadeInMs = fadeInMs;
        this.fadeOutMs = fadeOutMs;
        this.delayMs = delayMs;
        this.holdMs = holdMs;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.stepSize = stepSize;
        this.stepCount = stepCount;
        this.threshold = threshold;
        this.ceiling = ceiling;
        this.floor = floor;
        this.scale = scale;
        this.tolerance = tolerance;
        this.epsilon = epsilon;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Identity shortcut: an object always equals itself without any field being compared.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, and because the class is final it also means other is
        // exactly a SessionSettings, which keeps equals symmetric.
        if (other != null && (other instanceof SessionSettings)) {
            int i = PackedColors.m;
            // Each long goes through ox4.a rather than ==; hashCode uses Long.hashCode on the raw
            // values, so any two values ox4.a accepts as equal must give the same Long.hashCode,
            // or equal objects would hash apart.
            return ox4.a(this.startTime, ((SessionSettings) other).startTime) && ox4.a(this.endTime,
                    ((SessionSettings) other).endTime) && ox4.a(this.duration,
                    ((SessionSettings) other).duration) && ox4.a(this.bufferSize,
                    ((SessionSettings) other).bufferSize) && ox4.a(this.bitrate,
                    ((SessionSettings) other).bitrate) && ox4.a(this.frameCount,
                    ((SessionSettings) other).frameCount) && ox4.a(this.sampleRate,
                    ((SessionSettings) other).sampleRate) && ox4.a(this.channelCount,
                    ((SessionSettings) other).channelCount) && ox4.a(this.latency,
                    ((SessionSettings) other).latency) && ox4.a(this.timeoutMs,
                    ((SessionSettings) other).timeoutMs) && q12.h(this.sizeInfo,
                    ((SessionSettings) other).sizeInfo) && ox4.a(this.position,
                    ((SessionSettings) other).position) && ox4.a(this.limit,
                    ((SessionSettings) other).limit) && ox4.a(this.offset,
                    ((SessionSettings) other).offset) && ox4.a(this.seekTarget,
                    ((SessionSettings) other).seekTarget) && ox4.a(this.rangeStart,
                    ((SessionSettings) other).rangeStart) && ox4.a(this.rangeEnd,
                    ((SessionSettings) other).rangeEnd) && ox4.a(this.retryCount,
                    ((SessionSettings) other).retryCount) && ox4.a(this.retryDelay,
                    ((SessionSettings) other).retryDelay) && ox4.a(this.pollInterval,
                    ((SessionSettings) other).pollInterval) && ox4.a(this.maxSize,
                    ((SessionSettings) other).maxSize) && ox4.a(this.minSize,
                    ((SessionSettings) other).minSize) && ox4.a(this.chunkSize,
                    ((SessionSettings) other).chunkSize) && ox4.a(this.chunkCount,
                    ((SessionSettings) other).chunkCount) && ox4.a(this.windowStart,
                    ((SessionSettings) other).windowStart) && ox4.a(this.windowEnd,
                    ((SessionSettings) other).windowEnd) && ox4.a(this.cacheStart,
                    ((SessionSettings) other).cacheStart) && ox4.a(this.cacheEnd,
                    ((SessionSettings) other).cacheEnd) && ox4.a(this.cacheSize,
                    ((SessionSettings) other).cacheSize) && ox4.a(this.fadeInMs,
                    ((SessionSettings) other).fadeInMs) && ox4.a(this.fadeOutMs,
                    ((SessionSettings) other).fadeOutMs) && ox4.a(this.delayMs,
                    ((SessionSettings) other).delayMs) && ox4.a(this.holdMs,
                    ((SessionSettings) other).holdMs) && ox4.a(this.startOffset,
                    ((SessionSettings) other).startOffset) && ox4.a(this.endOffset,
                    ((SessionSettings) other).endOffset) && ox4.a(this.stepSize,
                    ((SessionSettings) other).stepSize) && ox4.a(this.stepCount,
                    ((SessionSettings) other).stepCount) && ox4.a(this.threshold,
                    ((SessionSettings) other).threshold) && ox4.a(this.ceiling,
                    ((SessionSettings) other).ceiling) && ox4.a(this.floor,
                    ((SessionSettings) other).floor) && ox4.a(this.scale,
                    ((SessionSettings) other).scale) && ox4.a(this.tolerance,
                    ((SessionSettings) other).tolerance) && ox4.a(this.epsilon,
                    ((SessionSettings) other).epsilon);
        }
        // Null and objects of any other class are never equal.
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = PackedColors.m;
        // Starts from the first field's hash times 31: startTime 5 gives Long.hashCode 5 and
        // result 155, since Long.hashCode folds the high 32 bits into the low, v ^ (v >>> 32).
        int result = Long.hashCode(this.startTime) * 31;
        // Each following long is folded by r42.e with multiplier 31, in the same order as equals
        // compares them.
        result = r42.e(result, 31, this.endTime);
        result = r42.e(result, 31, this.duration);
        result = r42.e(result, 31, this.bufferSize);
        result = r42.e(result, 31, this.bitrate);
        result = r42.e(result, 31, this.frameCount);
        result = r42.e(result, 31, this.sampleRate);
        result = r42.e(result, 31, this.channelCount);
        result = r42.e(result, 31, this.latency);
        result = r42.e(result, 31, this.timeoutMs);
        // sizeInfo is folded inline by adding its hash before multiplying: hash 7 on a running 10
        // gives 527; int overflow wraps, which Java defines, and the result still serves as a
        // hash.
        result = (this.sizeInfo.hashCode() + result) * 31;
        result = r42.e(result, 31, this.position);
        result = r42.e(result, 31, this.limit);
        result = r42.e(result, 31, this.offset);
        result = r42.e(result, 31, this.seekTarget);
        result = r42.e(result, 31, this.rangeStart);
        result = r42.e(result, 31, this.rangeEnd);
        result = r42.e(result, 31, this.retryCount);
        result = r42.e(result, 31, this.retryDelay);
        result = r42.e(result, 31, this.pollInterval);
        result = r42.e(result, 31, this.maxSize);
        result = r42.e(result, 31, this.minSize);
        result = r42.e(result, 31, this.chunkSize);
        result = r42.e(result, 31, this.chunkCount);
        result = r42.e(result, 31, this.windowStart);
        result = r42.e(result, 31, this.windowEnd);
        result = r42.e(result, 31, this.cacheStart);
        result = r42.e(result, 31, this.cacheEnd);
        result = r42.e(result, 31, this.cacheSize);
        result = r42.e(result, 31, this.fadeInMs);
        result = r42.e(result, 31, this.fadeOutMs);
        result = r42.e(result, 31, this.delayMs);
        result = r42.e(result, 31, this.holdMs);
        result = r42.e(result, 31, this.startOffset);
        result = r42.e(result, 31, this.endOffset);
        result = r42.e(result, 31, this.stepSize);
        result = r42.e(result, 31, this.stepCount);
        result = r42.e(result, 31, this.threshold);
        result = r42.e(result, 31, this.ceiling);
        result = r42.e(result, 31, this.floor);
        result = r42.e(result, 31, this.scale);
        result = r42.e(result, 31, this.tolerance);
        // The last field is added without a trailing multiply, so epsilon changes the result by
        // exactly its Long.hashCode.
        return Long.hashCode(this.epsilon) + result;
    }
}
