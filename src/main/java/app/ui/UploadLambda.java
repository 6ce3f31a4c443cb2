package app.ui;

import kotlin.Unit;

/**
 * The app's no-argument lambdas over one value that R8 merged into one class; the kind picks the
 * body: 1 asks seminar_details' view model for its lesson again (the effect under the transcript's
 * ready tooltip), 7 is a change notifier's message (LambdaWrapper kind 25), which hands its
 * notifier back.
 */
public final class UploadLambda implements ButtonContent {
    public final Object target;
    public final byte kind;

    public UploadLambda(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object run() {
        if (kind == 1) {
            ((VoiceUploadRequest) target).refresh();
            return Unit.INSTANCE;
        }
        return target;
    }
}
