/*
 * A segment of SEGMENT_SIZE slots kept in an AtomicReferenceArray and linked through Segment2 to a
 * previous segment by id. Cancelling a slot overwrites it with the CANCELLED marker and then
 * reports it through onSlotCleaned.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment2 {
    public final AtomicReferenceArray segments = new AtomicReferenceArray(app.ui.SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getSize() {
        return app.ui.SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancellation(int index, PlaybackScope playbackScope) {
        this.segments.set(index, app.ui.SemaphoreConstants.CANCELLED);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + super.id + ", hashCode=" + hashCode() + "]";
    }
}
