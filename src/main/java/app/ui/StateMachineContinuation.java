/*
 * Holds the locals of a suspended FlowSource.collect call between resumptions; invokeSuspend
 * stores the result and calls collect again with this continuation.
 */
package app.ui;

public final class StateMachineContinuation extends ContinuationBase {
    public FlowSource sourceScope;
    public MutableFlow currentFlow;
    public SuspendLambdaBase pendingState;
    public Object resumeValue;
    public int labelBits;
    public final FlowSource owner;

    public StateMachineContinuation(FlowSource owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeValue = result;
        // Sets the sign bit while keeping the lower label bits as they are.
        this.labelBits |= Integer.MIN_VALUE;
        return FlowSource.collect(this.owner, null, null, this);
    }
}
