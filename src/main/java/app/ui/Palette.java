package app.ui;

/** Packed colours (Color's value bits) under the sources' name. */
public final class Palette {
    public static final long BLACK = 0xFF000000L << 32;
    /** An icon path's colour (black; the icon's tint colours it). */
    public static final long PATH_COLOR = BLACK;
    /** The report's and the alerts' red. */
    public static final long REPORT_COLOR = 0xFFD32F2FL << 32;
    public static final long ALERT_COLOR = REPORT_COLOR;

    private Palette() {
    }

    /** The info icon's path colour (black; the icon's tint colours it). */
    public static final long onSurface = BLACK;
}
