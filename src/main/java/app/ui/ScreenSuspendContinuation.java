package app.ui;

public final class ScreenSuspendContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public PendingState pending;
    public final ProfileLoader owner;

    public ScreenSuspendContinuation(ProfileLoader screen, sm0 continuation) {
        super(continuation);
        this.owner = screen;
    }

    // Stores the resumed value, flags the call as resumed and re-enters the suspending call.
    @Override
    public final Object p(Object result) {
        this.result = result;
        // Setting the sign bit leaves the low bits of label unchanged, so the step number survives
        // alongside the resumed flag.
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
