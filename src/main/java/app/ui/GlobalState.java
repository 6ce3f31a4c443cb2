package app.ui;

/** The app's process-wide values: the session holder once one is made, and MyApp's lock. */
public final class GlobalState {
    public static PreferencesHolder preferences;
    public static SyncLock lock;

    private GlobalState() {
    }
}
