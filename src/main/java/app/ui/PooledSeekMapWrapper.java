/*
 * Presents an inner SeekMap on a timeline shifted by timeOffsetUs and can be reused from a pool.
 * Times passed in are reduced by the offset, and times returned by getTimeForIndex are increased
 * by it. The constructor that was used fixes poolType, which decides whether recycle puts the
 * instance into a pool's list of free buffers or hands it to a BufferReleaser.
 */
package app.ui;

import java.util.List;

public final class PooledSeekMapWrapper extends ReusablePool implements SeekMap {
    public SeekMap seekMap;
    public long timeOffsetUs;
    /**
     * 0 from the no-argument constructor, 1 from the BufferReleaser one.
     */
    public final byte poolType;
    public Object owner;

    public PooledSeekMapWrapper() {
        super();
        this.poolType = (byte) 0;
    }

    @Override // app.ui.SeekMap
    public final int getIndexForTime(long timeUs) {
        SeekMap seekMap = this.seekMap;
        // Throws NullPointerException when no seekMap is set, as after reset.
        seekMap.getClass();

        // E.g. an offset of 5000000 and a time of 7000000 query the inner map at 2000000.
        return seekMap.getIndexForTime(timeUs - this.timeOffsetUs);
    }

    @Override // app.ui.SeekMap
    public final long getTimeForIndex(int index) {
        SeekMap seekMap = this.seekMap;
        seekMap.getClass();

        return seekMap.getTimeForIndex(index) + this.timeOffsetUs;
    }

    @Override // app.ui.SeekMap
    public final List getSeekPoints(long timeUs) {
        SeekMap seekMap = this.seekMap;
        seekMap.getClass();
        return seekMap.getSeekPoints(timeUs - this.timeOffsetUs);
    }

    @Override // app.ui.SeekMap
    public final int getSegmentCount() {
        SeekMap seekMap = this.seekMap;
        seekMap.getClass();
        return seekMap.getSegmentCount();
    }

    @Override
    public final void reset() {
        // Clears the inherited buffer state and drops the inner map so that a reused wrapper
        // starts empty.
        this.flags = 0;
        this.timeUs = 0L;
        this.skipped = false;
        this.seekMap = null;
    }

    public PooledSeekMapWrapper(BufferReleaser owner) {
        super();
        this.poolType = (byte) 1;
        this.owner = owner;
    }

    @Override
    public final void recycle() {
        // Type 0 expects owner to be a PoolHandle, and reset runs before the wrapper rejoins
        // availableBuffers.
        switch (this.poolType) {
            case 0:
                OutputBufferPool pool = (OutputBufferPool) ((PoolHandle) this.owner).pool;
                reset();
                pool.availableBuffers.add(this);
                break;
            default:
                ((BufferReleaser) this.owner).release(this);
                break;
        }
    }
}
