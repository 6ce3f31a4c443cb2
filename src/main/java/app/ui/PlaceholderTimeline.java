/*
 * Describes a media timeline with exactly one window and one period for a single media item. The
 * period uid is the shared LOCK object, and the period duration equals the window duration given
 * at construction. Window and period lookups pass a bound of 1 to CommonUtils.checkIndex. The
 * window reports the item, the stored isSeekable flag and, when requested at construction, the
 * item's live settings.
 */
package app.ui;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class PlaceholderTimeline extends MediaTimeline {
    /**
     * Serves as the single period's uid both when ids are requested and in uid lookups;
     * getIndexOfPeriod compares against it with equals.
     */
    public static final Object LOCK = new Object();
    public final MediaEntry mediaItem;
    public final LiveSettings liveConfiguration;
    public final long windowDurationUs;
    public final long durationUs;
    public final boolean isSeekable;
    static {
        ClipSettingsBuilder builder = new ClipSettingsBuilder();
        new DefaultsBuilder();
        List emptyList = Collections.EMPTY_LIST;
        EmptySequence defaultTrack = SequenceFactory.EMPTY;
        ArraySequence defaultsType = ArraySequence.EMPTY;
        LiveSettingsBuilder builder2 = new LiveSettingsBuilder();
        RequestInfo emptyBuilder = RequestInfo.EMPTY;
        Uri uri = Uri.EMPTY;
        if (uri != null) {
            new LocalSettings(uri, null, null, emptyList, defaultsType, -9223372036854775807L);
        }
        int mediaItemCount = MediaEntry.UNSET_VALUE;
        new ClipSettings(builder);
        new LiveSettings(builder2);
        MediaDetails defaults = MediaDetails.EMPTY;
    }
    public PlaceholderTimeline(long windowDurationUs, boolean isDynamic, boolean withLiveConfiguration, MediaEntry mediaItem) {
        // Live settings come from mediaItem only when withLiveConfiguration is true, otherwise the
        // timeline keeps null; a null mediaItem throws NullPointerException here in the first case
        // and at the getClass call below in the second.
        LiveSettings live = withLiveConfiguration ? mediaItem.liveSettings : null;
        this.windowDurationUs = windowDurationUs;
        this.durationUs = windowDurationUs;
        // The isDynamic argument is stored in isSeekable and reported as the window's second
        // value.
        this.isSeekable = isDynamic;
        mediaItem.getClass();
        this.mediaItem = mediaItem;
        this.liveConfiguration = live;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Returns 0 for LOCK and -1 for anything else, including null.
        return LOCK.equals(uid) ? 0 : -1;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        CommonUtils.checkIndex(periodIndex, 1);
        // With setIds false the period carries a null id; its duration is durationUs and its
        // window index 0.
        Object id = setIds ? LOCK : null;
        period.getClass();
        AdState DEFAULT_AD_PLAYBACK_STATE = AdState.NONE;
        period.set(null, id, 0, this.durationUs, 0L, false);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        CommonUtils.checkIndex(periodIndex, 1);
        return LOCK;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        CommonUtils.checkIndex(windowIndex, 1);
        Object tag = TimelineWindow.SINGLE_UID;
        LiveSettings liveConfiguration = this.liveConfiguration;
        long windowDurationUs = this.windowDurationUs;
        // defaultPositionProjectionUs is not read, so every projection yields the same window,
        // starting at 0 and lasting the full duration.
        window.set(this.mediaItem, this.isSeekable, false, liveConfiguration, 0L, windowDurationUs);
        return window;
    }
}
