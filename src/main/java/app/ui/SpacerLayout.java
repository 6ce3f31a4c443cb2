/*
 * Layout operation whose draw first tries to run a pending transaction and then closes the writer.
 * Default is a shared instance built with (0, 0, 3).
 */
package app.ui;

public final class SpacerLayout extends LayoutOperation {
    public static final SpacerLayout Default = new SpacerLayout(0, 0, 3);

    public SpacerLayout(int arg1, int arg2, int arg3) {
        super(arg1, arg2, arg3);
    }

    @Override
    public final void draw(OperationData data, LayoutTarget lp, LayoutWriter layout, OperationFlags flag, OperationSize size) {
        // The transaction runs before close, while the writer is still open.
        TransactionUtils.executeTransactionIfReady(layout, lp, 0);
        layout.close();
    }
}
