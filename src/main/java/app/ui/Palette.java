package app.ui;

/** Packed colours (Color's value bits) under the sources' name. */
public final class Palette {
    public static final long BLACK = 0xFF000000L << 32;

    private Palette() {
    }
}
