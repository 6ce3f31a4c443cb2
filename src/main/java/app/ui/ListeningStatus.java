package app.ui;

/** The microphone is open and the voice-activity detector listens for speech. */
public final class ListeningStatus extends AppTheme {
    public static final ListeningStatus INSTANCE = new ListeningStatus();

    private ListeningStatus() {
    }

    @Override
    public String toString() {
        return "Listening";
    }
}
