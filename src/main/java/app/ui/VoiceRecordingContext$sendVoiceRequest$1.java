/*
 * Holds the view model and, when invoked, hands the upload to
 * SpeechViewModelPartsKt.uploadPending.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The launch block of SpeechViewModel.sendVoiceRequest: uploads the pending recordings and files. */
public final class VoiceRecordingContext$sendVoiceRequest$1 implements Function2<Object, Object, Object> {
    private final SpeechViewModel viewModel;

    /**
     * The completion argument is not stored.
     */
    public VoiceRecordingContext$sendVoiceRequest$1(SpeechViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope is ignored; uploadPending's return value, which can be the coroutine
        // suspension marker, goes straight back to the caller.
        return SpeechViewModelPartsKt.uploadPending(viewModel, (Continuation) continuation);
    }
}
