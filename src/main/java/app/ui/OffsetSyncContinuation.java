/*
 * Runs as a three-argument suspend lambda that turns a packed offset into pixels and writes it,
 * minus an anchor value, into the owner's offset state. Each invoke makes a fresh instance holding
 * the offset and runs its body at once, since the body never suspends.
 */
package app.ui;

public final class OffsetSyncContinuation extends SuspendLambdaBase implements ComposableContent {
    public final OffsetSync owner;
    public long pendingOffset;

    public OffsetSyncContinuation(OffsetSync owner, Continuation continuation) {
        super(3, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object offsetPx, Object continuation) {
        CoroutineTaskHandle scopeVar = (CoroutineTaskHandle) scope;
        long packedOffset = ((PackedValue) offsetPx).packedValue;
        Continuation cont = (Continuation) continuation;

        // A new instance per call keeps pendingOffset from being shared between calls.
        OffsetSyncContinuation c = new OffsetSyncContinuation(this.owner, cont);
        c.pendingOffset = packedOffset;
        Unit result = Unit.INSTANCE;
        c.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultUtils.throwIfFailed(o);
        long packedOffset = this.pendingOffset;

        OffsetSync owner = this.owner;
        // When reversed, the offset is measured back from the scroll value, so scroll 500 and 40
        // pixels give 460; otherwise the pixels are used as they are.
        float rawOffset = owner.reversed ?
                owner.scrollState.getValue() - PackedValue.toPixels(packedOffset) :
                PackedValue.toPixels(packedOffset);
        // An anchor of 10 then turns 460 into 450.
        float adjustedOffset = rawOffset - owner.anchorState.getValue();
        owner.offsetState.setValue(adjustedOffset);
        return Unit.INSTANCE;
    }
}
