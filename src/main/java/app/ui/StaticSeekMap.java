/*
 * Timeline with a single event at time 0: every cue is returned for any time at or after 0, and
 * none before.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StaticSeekMap implements CueTimeline {
    public final List chapters;

    public StaticSeekMap(List list) {
        this.chapters = list;
    }

    @Override // app.ui.CueTimeline
    public final int getNextEventIndex(long timeUs) {
        // Negative times point at event 0; from 0 on there is no next event, shown as -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override // app.ui.CueTimeline
    public final long getEventTime(int index) {
        Closeables.checkArgument(index == 0);
        return 0L;
    }

    @Override // app.ui.CueTimeline
    public final List getCues(long timeUs) {
        if (timeUs >= 0) {
            return this.chapters;
        }
        return Collections.EMPTY_LIST;
    }

    @Override // app.ui.CueTimeline
    public final int getEventCount() {
        return 1;
    }

    public StaticSeekMap(ArrayList arrayList) {
        // Wraps the list as unmodifiable, while the List constructor stores its list as given.
        this.chapters = Collections.unmodifiableList(arrayList);
    }
}
