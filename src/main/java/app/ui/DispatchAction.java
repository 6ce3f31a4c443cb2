/*
 * Button action whose kind byte picks one of three behaviours. Kind 0 launches a SeminarIdTask for
 * the lesson id held in state. Kind 1 sets state to false and refreshes the view model. Any other
 * kind clears the view model's token state and launches a TokenFetcher. Every call returns Unit.
 * Each kind casts state differently, so the creator must pair the kind with a state of the
 * matching type.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DispatchAction implements ButtonContent {
    public final byte kind;
    public final VoiceUploadRequest viewModel;
    public final MutableState state;

    public DispatchAction(VoiceUploadRequest voiceUploadRequest, MutableState mutableStateFlow, byte b) {
        this.kind = b;
        this.viewModel = voiceUploadRequest;
        this.state = mutableStateFlow;
    }

    @Override
    public final Object execute() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableStateFlow = this.state;
        VoiceUploadRequest seminarViewModel2 = this.viewModel;
        switch (b) {
            case 0:
                // State must hold a LessonDetails here; any other value makes the cast throw
                // ClassCastException.
                int i = ((LessonDetails) mutableStateFlow.getValue()).lessonId;
                // The task runs in the scope tied to the view model, so it follows that scope's
                // lifetime.
                CoroutineLauncher.launch(LifecycleScopeKt.scopeOf(seminarViewModel2), null, null, new SeminarIdTask(i, seminarViewModel2, null), 3);
                break;
            case 1:
                mutableStateFlow.setValue(Boolean.FALSE);
                seminarViewModel2.refresh();
                break;
            default:
                // getClass() on the channel name throws NullPointerException when the name is
                // null, which stops the action before the token state is touched.
                String str = ((LessonDetails) mutableStateFlow.getValue()).channelName;
                str.getClass();
                MutableStateFlow statusCell = seminarViewModel2.getTokenState();
                statusCell.getClass();
                // The token state is cleared before the fetch is launched, so observers see the
                // cleared state first.
                statusCell.setValue(ClearedState.INSTANCE);
                CoroutineLauncher.launch(LifecycleScopeKt.scopeOf(seminarViewModel2), null, null, new TokenFetcher(seminarViewModel2, (byte) 2), 3);
                break;
        }
        return unit;
    }
}
