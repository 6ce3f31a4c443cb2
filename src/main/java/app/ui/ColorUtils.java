package app.ui;

/** Colour helpers on packed colour bits (Compose's Color): the default (black) and a colour with another alpha. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static final long DEFAULT_COLOR = PackedColors.BLACK;

    /** The packed bits of an sRGB colour given as 0xAARRGGBB (Color(Long)). */
    public static long fromArgb(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    public static long withAlpha(long color, float alpha) {
        return ChatScreensJoins.copyAlpha(color, alpha);
    }
}
