/*
 * Resumption frame for notifyUploadComplete: it saves the result, ORs the sign bit into label (1
 * becomes -2147483647) and calls that method again with itself.
 */
package app.ui;

import kotlin.coroutines.Continuation;

public final class SuspendResultCollector extends ContinuationBase {
    public int label;
    public Object result;
    public final UploadStateReducer owner;

    public SuspendResultCollector(UploadStateReducer uploadStateReducer, Continuation continuation) {
        super(continuation);
        this.owner = uploadStateReducer;
    }

    @Override // app.ui.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.notifyUploadComplete(null, this);
    }
}
