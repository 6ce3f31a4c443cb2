/*
 * Keeps per-node layout bookkeeping: the current LayoutState, dirty and placement flags, and two
 * counters that roll up the node tree. layoutCount is raised while either laying-out flag is set
 * and lookaheadCount while the placed or measured flag is set. Each counter changes its parent's
 * count only when it moves between zero and non-zero, so a parent's count is its own flag plus the
 * number of children with a non-zero count. lookaheadRemeasure and dispatchChanges work through
 * the lookahead delegate and pass objects, which point back to an owning state.
 */
package app.ui;

public final class LayoutNodeState {
    public LookaheadDelegate lookaheadDelegate;
    public int lookaheadCount;
    public final MeasurePassDelegate lookaheadPass;
    public final UiNode node;
    public int pendingLayoutCount;
    public int pendingLookaheadCount;
    public boolean placed;
    /**
     * Starts Idle; lookaheadRemeasure sets the owner's state back to Idle when it ends.
     */
    public LayoutState layoutState = LayoutState.Idle;
    public boolean lookaheadInvalidated;
    public boolean layoutInvalidated;
    public boolean layoutPending;
    public boolean measuredInLookahead;
    public boolean lookaheadDirty;
    public boolean lookaheadLayingOut;
    public boolean layingOut;
    public int layoutCount;
    public boolean measured;

    public LayoutNodeState(UiNode uiNode) {
        this.node = uiNode;
        this.lookaheadPass = new MeasurePassDelegate(this);
    }

    public final LayoutCoordinator getOwner() {
        return this.node.chain.outer;
    }

    /**
     * Reads the state of the node's layout delegate; during either laying-out state it sets the
     * lookahead flag if the pass is in lookahead, and otherwise the plain laying-out flag.
     */
    public final void updateLookahead() {
        LayoutState currentState = this.node.layoutDelegate.layoutState;
        LayoutState layingOutState = LayoutState.LayingOut;
        LayoutState lookaheadLayingOutState = LayoutState.LookaheadLayingOut;
        if (currentState == layingOutState || currentState == lookaheadLayingOutState) {
            if (this.lookaheadPass.lookaheadActive) {
                setLookaheadFlag(true);
            } else {
                setLayingOutFlag(true);
            }
        }
        // The placed and measured flags apply only during lookahead layout; a placed delegate sets
        // placed, and otherwise measured is set.
        if (currentState != lookaheadLayingOutState) {
            return;
        }
        LookaheadDelegate delegate = this.lookaheadDelegate;
        if (delegate != null && delegate.isPlaced) {
            setPlacedFlag(true);
        } else {
            setMeasureFlag(true);
        }
    }

    public final void updateLookaheadCount(int i) {
        int i2 = this.lookaheadCount;
        this.lookaheadCount = i;
        // Only a move across zero reaches the parent: for example, 0 to 1 raises a parent count of
        // 2 to 3, while 1 to 2 changes nothing above. A parent that goes from 0 to 1 passes the
        // change further up.
        if ((i2 == 0) != (i == 0)) {
            UiNode parent = this.node.getParent();
            LayoutNodeState layoutNodeState = parent != null ? parent.layoutDelegate : null;
            if (layoutNodeState != null) {
                int i3 = layoutNodeState.lookaheadCount;
                if (i == 0) {
                    layoutNodeState.updateLookaheadCount(i3 - 1);
                } else {
                    layoutNodeState.updateLookaheadCount(i3 + 1);
                }
            }
        }
    }

    /**
     * The two laying-out flags share one count: it rises when the first becomes true and falls
     * when the last becomes false, so setting both adds only 1.
     */
    public final void setLayingOutFlag(boolean z) {
        if (this.layingOut != z) {
            this.layingOut = z;
            if (z) {
                if (!this.lookaheadLayingOut) {
                    updateLayoutCount(this.layoutCount + 1);
                    return;
                }
                return;
            }
            if (!this.lookaheadLayingOut) {
                updateLayoutCount(this.layoutCount - 1);
            }
        }
    }

    public final void setLookaheadFlag(boolean z) {
        if (this.lookaheadLayingOut != z) {
            this.lookaheadLayingOut = z;
            if (z) {
                if (!this.layingOut) {
                    updateLayoutCount(this.layoutCount + 1);
                    return;
                }
                return;
            }
            if (!this.layingOut) {
                updateLayoutCount(this.layoutCount - 1);
            }
        }
    }

    /**
     * Placed and measured share lookaheadCount in the same way the two laying-out flags share
     * layoutCount.
     */
    public final void setPlacedFlag(boolean z) {
        if (this.placed != z) {
            this.placed = z;
            if (z) {
                if (!this.measured) {
                    updateLookaheadCount(this.lookaheadCount + 1);
                    return;
                }
                return;
            }
            if (!this.measured) {
                updateLookaheadCount(this.lookaheadCount - 1);
            }
        }
    }

    /**
     * Does nothing without a lookahead delegate. It works on the delegate's owner, storing the
     * constraints and running the measure block while the snapshot observer records reads for this
     * node.
     */
    public final void lookaheadRemeasure(long constraints) {
        LookaheadDelegate delegate = this.lookaheadDelegate;
        if (delegate != null) {
            LayoutNodeState layoutNodeState = delegate.owner;
            layoutNodeState.layoutState = LayoutState.LookaheadMeasuring;
            UiNode uiNode = layoutNodeState.node;
            layoutNodeState.lookaheadInvalidated = false;
            delegate.constraints = constraints;
            SnapshotObserverHolder snapshotObserver = NodeOwners.requireOwner(uiNode).getSnapshotObserver();
            MeasureBlock measureBlock = delegate.measureBlock;
            SnapshotCallback callback = SnapshotCallback.LOOKAHEAD_MEASURE;
            snapshotObserver.observer.observeReads(uiNode, callback, measureBlock);
            layoutNodeState.measuredInLookahead = true;
            layoutNodeState.lookaheadDirty = true;
            // A lookahead root marks both the lookahead alignment lines and the lookahead layout
            // dirty; other nodes mark only the alignment lines.
            if (RectUtils.isLookaheadRoot(uiNode)) {
                MeasurePassDelegate pass = layoutNodeState.lookaheadPass;
                pass.lookaheadAlignmentLinesDirty = true;
                pass.lookaheadLayoutDirty = true;
            } else {
                layoutNodeState.lookaheadPass.alignmentLinesDirty = true;
            }
            // The state returns to Idle only after the measure block returns; if the block throws,
            // the LookaheadMeasuring state stays.
            layoutNodeState.layoutState = LayoutState.Idle;
        }
    }

    public final void setMeasureFlag(boolean z) {
        if (this.measured != z) {
            this.measured = z;
            if (z) {
                if (!this.placed) {
                    updateLookaheadCount(this.lookaheadCount + 1);
                    return;
                }
                return;
            }
            if (!this.placed) {
                updateLookaheadCount(this.lookaheadCount - 1);
            }
        }
    }

    public final void updateLayoutCount(int i) {
        int i2 = this.layoutCount;
        this.layoutCount = i;
        if ((i2 == 0) != (i == 0)) {
            UiNode parent = this.node.getParent();
            LayoutNodeState layoutNodeState = parent != null ? parent.layoutDelegate : null;
            if (layoutNodeState != null) {
                int i3 = layoutNodeState.layoutCount;
                if (i == 0) {
                    layoutNodeState.updateLayoutCount(i3 - 1);
                } else {
                    layoutNodeState.updateLayoutCount(i3 + 1);
                }
            }
        }
    }

    /**
     * Refreshes the cached parent data, first for the measure pass and then for the lookahead
     * delegate, and asks the parent to lay out again when a value was dirty.
     */
    public final void dispatchChanges() {
        MeasurePassDelegate pass = this.lookaheadPass;
        LayoutNodeState passOwner = pass.owner;
        UiNode uiNode = this.node;
        // Skipped when both the cached and the current parent data are null, so the dirty flag
        // then stays set.
        if (pass.parentData != null || passOwner.getOwner().getParentData() != null) {
            if (pass.parentDataDirty) {
                pass.parentDataDirty = false;
                pass.parentData = passOwner.getOwner().getParentData();
                UiNode parent = uiNode.getParent();
                if (parent != null) {
                    UiNode.requestRelayout(parent, false, 7);
                }
            }
        }
        LookaheadDelegate delegate = this.lookaheadDelegate;
        if (delegate == null) {
            return;
        }
        LayoutNodeState delegateOwner = delegate.owner;
        if (delegate.parentData != null || delegateOwner.getOwner().getLookaheadCoordinator().source.getParentData() != null) {
            if (delegate.parentDataDirty) {
                delegate.parentDataDirty = false;
                delegate.parentData = delegateOwner.getOwner().getLookaheadCoordinator().source.getParentData();
                // A lookahead root asks its parent for a normal relayout; other nodes ask for a
                // lookahead relayout.
                if (RectUtils.isLookaheadRoot(uiNode)) {
                    UiNode parent2 = uiNode.getParent();
                    if (parent2 != null) {
                        UiNode.requestRelayout(parent2, false, 7);
                        return;
                    }
                    return;
                }
                UiNode parent3 = uiNode.getParent();
                if (parent3 != null) {
                    UiNode.requestLookaheadRelayout(parent3, false, 7);
                }
            }
        }
    }
}
