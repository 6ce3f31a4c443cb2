package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The launch block that uploads the context's pending recordings. */
public final class VoiceRecordingContext$sendVoiceRequest$1 implements Function2<Object, Object, Object> {
    private final VoiceRecordingContext context;

    public VoiceRecordingContext$sendVoiceRequest$1(VoiceRecordingContext context, Continuation<?> completion) {
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return context.uploadPending((Continuation) continuation);
    }
}
