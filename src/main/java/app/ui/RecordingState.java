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

    /**
     * Whether the recorder state a Compose state holds is RECORDING; the apply form's recorder
     * state holds whether it records.
     */
    public static boolean isRecording(androidx.compose.runtime.State state) {
        Object value = state.getValue();
        return value instanceof Boolean ? (Boolean) value : isRecording((AppTheme) value);
    }
}
