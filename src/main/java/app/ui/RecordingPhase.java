package app.ui;

/** The recorder's active phase: the microphone is open and the VAD listens. */
public final class RecordingPhase {
    public static final AppTheme RECORDING = ListeningStatus.INSTANCE;

    private RecordingPhase() {
    }
}
