/*
 * A continuation for ProfileLoader.load: on resume it stores the result, sets the top bit of label
 * and calls load again, passing itself.
 */
package app.ui;

import app.ui.sm0;

public final class SuspendingContinuation extends ContinuationBase {
    public ProfileLoader sourceFlow;
    public PendingState pendingState;
    public Object result;
    public int label;
    public final ProfileLoader loader;

    public SuspendingContinuation(ProfileLoader profileLoader, sm0 continuation) {
        super(continuation);
        this.loader = profileLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower bits of label; for example, label 2 becomes 0x80000002.
        this.label |= 0x80000000;
        return this.loader.load(null, this);
    }
}
