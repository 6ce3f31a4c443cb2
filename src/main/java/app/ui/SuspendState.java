/*
 * Saves the resumed result, sets the sign bit of label, then calls CoreOps.suspendCall again with
 * itself as the continuation.
 */
package app.ui;

public final class SuspendState extends ContinuationBase {
    public Throwable error;
    public Object result;
    public int label;

    public SuspendState(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return CoreOps.suspendCall(null, null, null, this);
    }
}
