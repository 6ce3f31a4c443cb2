package app.ui;

public abstract class Dimensions {
    /**
     * The constants differ only in the byte tag, 6 to 10, passed to LazyServiceProvider.
     */
    public static final ThemeColors WIDTH_FILL = new ThemeColors(new LazyServiceProvider((byte) 6));
    public static final ThemeColors WIDTH_WRAP = new ThemeColors(new LazyServiceProvider((byte) 7));
    public static final ThemeColors HEIGHT_FILL = new ThemeColors(new LazyServiceProvider((byte) 8));
    public static final ThemeColors HEIGHT_WRAP = new ThemeColors(new LazyServiceProvider((byte) 9));
    public static final ThemeColors SIZE_MAX = new ThemeColors(new LazyServiceProvider((byte) 10));
}
