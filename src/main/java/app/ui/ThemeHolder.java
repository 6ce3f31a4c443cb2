/*
 * Holds one shared ThemeColors instance, built once during class initialization.
 */
package app.ui;

public abstract class ThemeHolder {
    public static final ThemeColors theme = new ThemeColors(new ClickCallback((byte) 15));
}
