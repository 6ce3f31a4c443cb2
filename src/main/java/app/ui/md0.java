package app.ui;

/**
 * Compose's Color (packed bits) under the minified name the consultation list uses: the constants
 * it reads (b black, e light grey, k white) and b(color, alpha), the colour with another alpha.
 */
public final class md0 {
    private md0() {
    }

    public static final long b = ChatScreensJoins.rawColor(0xFF000000L);
    public static final long e = ChatScreensJoins.rawColor(0xFFCCCCCCL);
    public static final long k = ChatScreensJoins.rawColor(0xFFFFFFFFL);

    public static long b(long color, float alpha) {
        return ChatScreensJoins.copyAlpha(color, alpha);
    }

    public static final long d = ChatScreensJoins.rawColor(0xFF888888L);
    public static final long f = ChatScreensJoins.rawColor(0xFFFFFFFFL);

    /** Red (SettingsScreenLambda's report icon and its text, kinds 15 and 14). */
    public static final long g = ChatScreensJoins.rawColor(0xFFFF0000L);
}
