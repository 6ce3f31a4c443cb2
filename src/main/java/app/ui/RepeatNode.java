/*
 * Node operation that calls placer.up() as many times as the scope's first int slot gives; a count
 * of zero or less makes no calls.
 */
package app.ui;

public final class RepeatNode extends NodeOperation {
    public static final RepeatNode DEFAULT = new RepeatNode(1, 0, 2);

    @Override
    public final void measure(NodeScope scope, Placer placer, LayoutState state, ApplyContext context, OperationState operationState) {
        int count = scope.intAt(0);
        int index = 0;
        while (true) {
            if ((index >= count)) {
                break;
            }
            placer.up();
            index = index + 1;
        }
    }

    public RepeatNode(int intCount, int objectCount, int id) {
        super(intCount, objectCount, id);
    }
}
