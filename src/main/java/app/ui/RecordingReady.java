package app.ui;

import java.io.File;

/** A recording with speech was saved to a WAV file. */
public final class RecordingReady extends AppTheme {
    public final File file;

    public RecordingReady(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "Ready(" + file.getName() + ")";
    }
}
