/*
 * Node operation that moves the layout state forward to a target anchor and stores, in a
 * LineCountResult, a count of the nodes before that target inside the nearest enclosing node. It
 * first counts the siblings already passed, then adds the groups it skips while walking to the
 * target, and restarts the count whenever it descends into a node.
 */
package app.ui;

public final class LineCountNode extends NodeOperation {
    public static final LineCountNode DEFAULT = new LineCountNode(0, 2, 1);

    @Override
    public final void measure(NodeScope scope, Placer placer, LayoutState state, ApplyContext context, OperationState operationState) {
        LineCountResult result = (LineCountResult) scope.objectAt(0);
        int target = state.anchorIndex((Wrapper) scope.objectAt(1));
        // The target must lie after the current group; ErrorLog.fail is called otherwise.
        if (state.currentGroup >= target) {
            ErrorLog.fail("Check failed");
        }
        LocalProvider.seekTo(state, placer, target);
        int current = state.currentGroup;
        // Walk up to the nearest enclosing node group
        int parent;
        for (parent = state.parent; parent >= 0 && !state.isNode(parent); parent = state.parentOf(state.groups, parent)) {}
        int index = parent + 1;
        int sum = 0;
        // Count the nodes that precede the current group
        while (index < current) {
            // Groups that contain the current group are entered, not summed; entering a node
            // restarts the count at zero.
            if (state.contains(current, index)) {
                if (state.isNode(index)) {
                    sum = 0;
                }
                index++;
                continue;
            }
            // A node counts as one and any other group adds the count held in its masked group
            // field; the index then skips past the whole group.
            sum += state.isNode(index) ? 1 : state.groups[state.groupIndex(index) * 5 + 1] & 0x3ffffff;
            index += state.groupSize(index);
        }
        int reached;
        while (true) {
            reached = state.currentGroup;
            if (reached >= target) {
                break;
            }
            if (state.contains(target, reached)) {
                int group = state.currentGroup;
                if (group < state.groupsEnd && (state.groups[state.groupIndex(group) * 5 + 1] & 0x40000000) != 0) {
                    placer.down(state.node(state.currentGroup));
                    sum = 0;
                }
                state.startGroup();
                continue;
            }
            sum += state.skipGroup();
        }
        if (reached != target) {
            ErrorLog.fail("Check failed");
        }
        result.value = sum;
    }

    public LineCountNode(int intCount, int objectCount, int id) {
        super(intCount, objectCount, id);
    }
}
