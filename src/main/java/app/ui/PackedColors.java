package app.ui;

/**
 * Compose's Color constants (packed bits) that the sources read: black, grey, light grey, white and
 * red (Color's own getters take value classes, which Java cannot call by name).
 */
public final class PackedColors {
    private PackedColors() {
    }

    public static final long BLACK = ChatScreensJoins.rawColor(0xFF000000L);
    public static final long LIGHT_GRAY = ChatScreensJoins.rawColor(0xFFCCCCCCL);
    public static final long WHITE = ChatScreensJoins.rawColor(0xFFFFFFFFL);

    public static final long GRAY = ChatScreensJoins.rawColor(0xFF888888L);

    /** Red (SettingsScreenLambda's report icon and its text, kinds 15 and 14). */
    public static final long RED = ChatScreensJoins.rawColor(0xFFFF0000L);
}
