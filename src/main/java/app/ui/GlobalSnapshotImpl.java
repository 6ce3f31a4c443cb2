/*
 * Global snapshot whose nested children and read-only children both come from taking a new global
 * snapshot through a SnapshotLambda that wraps the given observers. Applying it directly throws.
 * Advancing goes to Snapshots.advanceGlobalSnapshot, and pinned state is released while holding
 * the shared Snapshots.lock.
 */
package app.ui;

public final class GlobalSnapshotImpl extends WritableSnapshot {
    @Override
    public final WritableSnapshot makeNested(final ClickAction readObserver, final ClickAction writeObserver) {
        // The read and write observers are merged into one object before the new snapshot is
        // taken.
        ObserverMerge observerMerge = new ObserverMerge(readObserver, writeObserver, (byte) 7);
        return (WritableSnapshot) (BaseSnapshot) Snapshots.takeNewGlobal(new SnapshotLambda(observerMerge, (byte) 2));
    }

    @Override
    public final void lockedApply() {
        // Holding Snapshots.lock keeps the release from interleaving with other code that locks on
        // the same object.
        synchronized (Snapshots.lock) {
            releasePinnedLocked();
        }
    }

    @Override
    public final void unsupportedOne() {
        LayoutHelper.fail();
        throw null;
    }

    @Override
    public final void unsupportedTwo() {
        LayoutHelper.fail();
        throw null;
    }

    @Override
    public final void advanceGlobal() {
        Snapshots.advanceGlobalSnapshot();
    }

    @Override
    public final BaseSnapshot takeSnapshot(final ClickAction readObserver) {
        ReadObserverLambda observerLambda = new ReadObserverLambda(readObserver, (byte) 0);
        return (ReadOnlySnapshot) (BaseSnapshot) Snapshots.takeNewGlobal(new SnapshotLambda(observerLambda, (byte) 2));
    }

    @Override
    public final MathUtils forbidDirectApply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    public GlobalSnapshotImpl(long l, InvalidSet sharedVideoFocusManager, ClickAction readObserver, ClickAction writeObserver) {
        super(l, sharedVideoFocusManager, readObserver, writeObserver);
    }
}
