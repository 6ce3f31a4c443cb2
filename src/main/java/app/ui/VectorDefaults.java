package app.ui;

/** Vector path defaults: the fill type (0, non-zero). */
public final class VectorDefaults {
    public static final int FILL_TYPE = 0;

    private VectorDefaults() {
    }
}
