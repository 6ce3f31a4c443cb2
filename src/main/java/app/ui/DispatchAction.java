package app.ui;

/**
 * Runs one of three actions chosen by kind. Values other than 0 and 1 all take the last branch.
 */
public final class DispatchAction implements ButtonContent {
    public final byte kind;
    public final VoiceUploadRequest viewModel;
    public final MutableFlag state;

    public DispatchAction(VoiceUploadRequest voiceUploadRequest, MutableFlag mutableStateFlow, byte b) {
        this.kind = b;
        this.viewModel = voiceUploadRequest;
        this.state = mutableStateFlow;
    }

    @Override
    public final Object execute() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableFlag mutableStateFlow = this.state;
        VoiceUploadRequest seminarViewModel2 = this.viewModel;
        switch (b) {
            case 0:
                // The state must currently hold a SeminarInfo, or the cast throws.
                int i = ((SeminarInfo) mutableStateFlow.getValue()).id;
                CoroutineLauncher.launch(LifecycleScopeKt.scopeOf(seminarViewModel2), null, null, new SeminarIdTask(i, seminarViewModel2, null), 3);
                break;
            case 1:
                // The flag is cleared before refresh runs.
                mutableStateFlow.setValue(Boolean.FALSE);
                seminarViewModel2.refresh();
                break;
            default:
                String str = ((SeminarInfo) mutableStateFlow.getValue()).name;
                // A null name throws NullPointerException here, before anything else changes.
                str.getClass();
                StateCell statusCell = seminarViewModel2.status;
                statusCell.getClass();
                // Status is cleared before the task starts.
                statusCell.update(null, ClearedState.INSTANCE);
                CoroutineLauncher.launch(LifecycleScopeKt.scopeOf(seminarViewModel2), null, null, new ResumableTask(seminarViewModel2, str, null, (byte) 10), 3);
                break;
        }
        return unit;
    }
}
