/*
 * Refers to one group in a slot table by its start index, and iterates the entries nested under
 * it.
 */
package app.ui;

import java.util.Iterator;

public final class SlotRange implements SlotGroup, Iterable, MappedMarker {
    public final int end;
    public final SlotTableData list;
    public final int start;

    public SlotRange(SlotTableData table, int start, int end) {
        this.list = table;
        this.start = start;
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof SlotRange)) {
            return false;
        }
        SlotRange slotRange = (SlotRange) obj;
        return slotRange.start == this.start && slotRange.end == this.end && slotRange.list == this.list;
    }

    public final int hashCode() {
        return this.list.hashCode() * 31 + this.start;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // end must match the table's version, or a concurrent-modification error is raised before
        // any iteration.
        if (this.list.version != this.end) {
            SlotTableErrors.throwConcurrentModification();
        }
        int i = this.start;
        this.list.checkGroup(i);
        // The iterator gets start+1 and start plus the value stored at start*5+3; for example,
        // start 2 reads groups[13].
        return new ReadOnlyIterator(this.list, i + 1, i + this.list.groups[(i * 5) + 3]);
    }
}
