package app.ui;

/** The recording failed or held no speech; message says why. */
public final class RecordingError extends AppTheme {
    public final String message;

    public RecordingError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error(" + message + ")";
    }
}
