package app.ui;

/** The recording has been sent and is being processed. */
public final class ProcessingStatus extends AppTheme {
    public static final ProcessingStatus INSTANCE = new ProcessingStatus();

    private ProcessingStatus() {
    }

    @Override
    public String toString() {
        return "Processing";
    }
}
