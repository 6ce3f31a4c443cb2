/*
 * Pool of slots guarded by this object's monitor. acquire scans the slot array in a circle from a
 * saved cursor, creating slots lazily and doubling the array when every slot is taken, until a
 * slot accepts allocate(this). release frees a slot and resumes the continuations the slot
 * returns. ensureTracker creates a flow on demand that follows the count of taken slots. The
 * tracker and the continuations are called outside the lock.
 */
package app.ui;

import java.util.Arrays;

public abstract class ObjectPool {

    /**
     * Null until the first acquire creates the array through createItemArray.
     */
    public PoolSlot[] _slots;
    /**
     * Count of slots currently taken.
     */
    public int size;
    public SubscriptionCountFlow tracker;
    /**
     * Index at which the next acquire starts scanning; reset to 0 when the pool empties.
     */
    public int version;

    public final PoolSlot acquire() {
        PoolSlot item;
        SubscriptionCountFlow tracker;
        synchronized (this) {
            PoolSlot[] objectSlots = this._slots;
            if (objectSlots == null) {
                objectSlots = createItemArray();
                this._slots = objectSlots;
            } else if (this.size >= objectSlots.length) {
                Object[] objectSlotsCopy = Arrays.copyOf(objectSlots, objectSlots.length * 2);
                PoolSlot[] array = (PoolSlot[]) objectSlotsCopy;
                this._slots = array;
                objectSlots = array;
            }
            int cursor = this.version;
            do {
                item = objectSlots[cursor];
                if (item == null) {
                    item = createItem();
                    objectSlots[cursor] = item;
                }
                cursor++;
                if (cursor >= objectSlots.length) {
                    cursor = 0;
                }
            } while (!item.allocate(this));
            // Saving the index after the taken slot spreads later acquires around the array
            // instead of always starting at 0.
            this.version = cursor;
            this.size++;
            tracker = this.tracker;
        }
        // The tracker is updated after the lock is released, using the reference read inside it.
        if (tracker != null) {
            tracker.increment(1);
        }
        return item;
    }

    public PoolSlot createItem() {
        // Subclasses may override createItem and createItemArray. The defaults build SharedSlot
        // instances in an initial array of two.
        SharedSlot objectSlot = new SharedSlot();
        objectSlot.index = -1L;
        return objectSlot;
    }

    public PoolSlot[] createItemArray() {
        return new SharedSlot[2];
    }


    public final void release(PoolSlot slot) {
        int size1;
        SubscriptionCountFlow _freeCount;
        Continuation[] successors;
        Continuation continuation;
        synchronized (this) {
            size1 = this.size - 1;
            this.size = size1;
            _freeCount = this.tracker;
            if (size1 == 0) {
                this.version = 0;
            }
            // getClass() throws NullPointerException for a null slot before any slot state
            // changes; the count has already been decremented by then.
            slot.getClass();
            successors = slot.free(this);
        }
        // Continuations are resumed after the lock is released, so resumed code does not run while
        // the pool's monitor is held.
        for (Continuation successor : successors) {
            if (successor != null) {
                continuation = successor;
                Unit unit = Unit.INSTANCE;
                continuation.resumeWith(unit);
            }
        }
        if (_freeCount != null) {
            _freeCount.increment(-1);
        }
    }

    public final SubscriptionCountFlow ensureTracker() {
        SubscriptionCountFlow sharedFlow;
        synchronized (this) {
            sharedFlow = this.tracker;
            if (sharedFlow == null) {
                int freeCount = this.size;
                OverflowPolicy behavior = OverflowPolicy.DROP_OLDEST;
                // The new flow is seeded with the current number of taken slots, so collectors see
                // the right count from the start.
                sharedFlow = new SubscriptionCountFlow(1, Integer.MAX_VALUE, behavior);
                sharedFlow.tryEmit(freeCount);
                this.tracker = sharedFlow;
            }
        }
        return sharedFlow;
    }
}
