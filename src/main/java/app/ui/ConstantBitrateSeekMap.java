/*
 * Maps playback times to byte positions in a stream of equal-size frames, where each frame holds
 * samplesPerFrame samples. The constructor derives the frame count and the duration from the data
 * range once. getSeekPoints then turns a time into a frame index, turns that index into an offset
 * from dataStartPosition, and returns one or two seek entries around the time.
 */
package app.ui;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements SeekTable {
    public final FrameHeader header;
    public final int samplesPerFrame;
    public final long dataStartPosition;
    public final long totalFrames;
    public final long durationUs;

    public ConstantBitrateSeekMap(FrameHeader header, int samplesPerFrame, long dataStartPosition, long dataEndPosition) {
        this.header = header;
        this.samplesPerFrame = samplesPerFrame;
        this.dataStartPosition = dataStartPosition;
        // Integer division drops a trailing partial frame, e.g. 1000 bytes of 417-byte frames
        // gives 2 frames.
        this.totalFrames = (dataEndPosition - dataStartPosition) / header.frameSize;
        this.durationUs = framesToTimeUs(this.totalFrames);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    public final long framesToTimeUs(long frames) {
        // Rounds down, e.g. 10 frames of 1152 samples at 44100 Hz gives 261224 us rather than
        // 261224.49.
        return NumberUtil.scale(frames * this.samplesPerFrame, 1000000L, this.header.sampleRate, RoundingMode.DOWN);
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        FrameHeader header = this.header;
        // Time becomes a frame index clamped to the last frame, e.g. 300000 us at 44100 Hz with
        // 1152-sample frames is frame 11, and a time past the end maps to totalFrames - 1.
        long frame = NumberUtil.clamp((header.sampleRate * timeUs) / (this.samplesPerFrame * 1000000L), 0L, this.totalFrames - 1);
        long position = this.dataStartPosition + (header.frameSize * frame);
        long frameTimeUs = framesToTimeUs(frame);
        SeekEntry seekEntry = new SeekEntry(frameTimeUs, position);
        // One entry is enough when the frame starts at or after the target or when no later frame
        // exists; otherwise the next frame's entry bounds the time from above.
        if (frameTimeUs >= timeUs || frame == this.totalFrames - 1) {
            return new SeekPointPair(seekEntry, seekEntry);
        }
        long nextFrame = frame + 1;
        return new SeekPointPair(seekEntry, new SeekEntry(framesToTimeUs(nextFrame), (header.frameSize * nextFrame) + this.dataStartPosition));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
