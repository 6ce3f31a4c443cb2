/*
 * Clips a wrapped child source's timeline to a span that starts at the child's first window
 * position and lasts durationUs, or has no end when durationUs is Long.MIN_VALUE. Each period the
 * child creates is wrapped in a ClippedMediaPeriod held in mediaPeriods. refreshClippedTimeline
 * pushes either the absolute bounds or a ClipException into every live wrapper. Bounds stay fixed
 * while any wrapper is live and are recomputed once the last one is released. A ClipException
 * stays stored until releaseSourceInternal clears it.
 */
package app.ui;

import java.util.ArrayList;

public final class ClippingMediaSource extends WrappingSource {
    /**
     * Long.MIN_VALUE means no end bound; that value then also becomes periodEndUs and the clipped
     * end.
     */
    public final long durationUs;
    public final boolean enableInitialDiscontinuity;
    public final ArrayList mediaPeriods;
    public final TimelineWindow window;
    public ClippedTimeline clippedTimeline;
    public ClipException clippingError;
    /**
     * These are absolute bounds in the child's first period. Both stay 0 until the first refresh,
     * so periods created before it get 0 until that refresh rewrites them.
     */
    public long periodStartUs;
    public long periodEndUs;

    public ClippingMediaSource(ClippingConfig config) {
        super(config.mediaSource);
        this.durationUs = config.durationUs;
        this.enableInitialDiscontinuity = config.enableInitialDiscontinuity;
        this.mediaPeriods = new ArrayList();
        this.window = new TimelineWindow();
    }

    public final void refreshClippedTimeline(MediaTimeline timeline) {
        long startUs;
        long periodEnd;
        TimelineWindow window = this.window;
        timeline.getWindow(0, window);
        long windowPositionUs = window.positionInFirstPeriodUs;
        long endUs = Long.MIN_VALUE;
        long durationUs = this.durationUs;
        ArrayList arrayList = this.mediaPeriods;
        // When a timeline is already published and periods are live, the absolute bounds are kept
        // and only re-expressed against the new window: periodStartUs 5000000 with
        // windowPositionUs 2000000 gives startUs 3000000.
        if (this.clippedTimeline != null && !arrayList.isEmpty()) {
            startUs = this.periodStartUs - windowPositionUs;
            if (durationUs != Long.MIN_VALUE) {
                endUs = this.periodEndUs - windowPositionUs;
            }
        } else {
            // Otherwise the bounds restart at the window: position 1000000 with durationUs 4000000
            // gives periodEndUs 5000000, startUs 0 and endUs 4000000.
            this.periodStartUs = windowPositionUs;
            if (durationUs != Long.MIN_VALUE) {
                periodEnd = windowPositionUs + durationUs;
            } else {
                periodEnd = Long.MIN_VALUE;
            }
            this.periodEndUs = periodEnd;
            for (int i = 0; i < arrayList.size(); i++) {
                ClippedMediaPeriod clippedMediaPeriod = (ClippedMediaPeriod) arrayList.get(i);
                long periodStart = this.periodStartUs;
                long periodEndValue = this.periodEndUs;
                clippedMediaPeriod.startUs = periodStart;
                clippedMediaPeriod.endUs = periodEndValue;
            }
            startUs = 0;
            endUs = durationUs;
        }
        ClippedTimeline newTimeline;
        try {
            newTimeline = new ClippedTimeline(timeline, startUs, endUs);
            this.clippedTimeline = newTimeline;
        } catch (ClipException e) {
            this.clippingError = e;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                ((ClippedMediaPeriod) arrayList.get(i2)).clippingError = this.clippingError;
            }
            return;
        }
        refreshSourceInfo(newTimeline);
    }

    @Override
    public final void releasePeriod(SourcePeriod period) {
        ArrayList arrayList = this.mediaPeriods;
        // remove returns false for a period this source does not hold, and that result goes to
        // Closeables.checkState.
        Closeables.checkState(arrayList.remove(period));
        mediaSource.releasePeriod(((ClippedMediaPeriod) period).mediaPeriod);
        // The bounds are recomputed from the child timeline inside clippedTimeline only after the
        // last wrapper is gone.
        if (!arrayList.isEmpty()) {
            return;
        }
        DelegatingTimeline forwardingTimeline = this.clippedTimeline;
        refreshClippedTimeline(forwardingTimeline.timeline);
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            ClipException error = this.clippingError;
            if (error != null) {
                throw error;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable thrown) {
            // Catching Throwable lets both the stored ClipException and any child error leave
            // through sneakyThrow unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final SourcePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
        // The wrapper takes the bounds current at creation and joins mediaPeriods, so later
        // refreshes can update it or fail it.
        SourcePeriod period = mediaSource.createPeriod(id, allocator, startPositionUs);
        long periodStart = this.periodStartUs;
        long periodEnd = this.periodEndUs;
        boolean enableInitialDiscontinuity = this.enableInitialDiscontinuity;
        ClippedMediaPeriod clippedMediaPeriod = new ClippedMediaPeriod(period, enableInitialDiscontinuity, periodStart, periodEnd);
        this.mediaPeriods.add(clippedMediaPeriod);
        return clippedMediaPeriod;
    }

    @Override
    public final void onChildSourceInfoRefreshed(MediaTimeline timeline) {
        // Once a clip error is stored, child updates are ignored until releaseSourceInternal
        // clears it.
        if (this.clippingError != null) {
            return;
        }
        refreshClippedTimeline(timeline);
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        this.clippingError = null;
        this.clippedTimeline = null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the original
        // throwable propagates; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
