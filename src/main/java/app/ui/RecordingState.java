package app.ui;

/** No recording: the recorder's state before it starts and after a reset. */
public final class RecordingState extends AppTheme {
    public static final RecordingState NONE = new RecordingState();

    private RecordingState() {
    }

    public static boolean isRecording(AppTheme state) {
        return state == RecordingPhase.RECORDING;
    }

    @Override
    public String toString() {
        return "None";
    }

    /** Whether the recorder state a Compose state holds is RECORDING. */
    public static boolean isRecording(androidx.compose.runtime.MutableState state) {
        return isRecording((AppTheme) state.getValue());
    }
}
