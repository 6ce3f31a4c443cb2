/*
 * Declares a seven-argument composable callback taking text, checked state, style, two slots, a
 * composer and change flags.
 */
package app.ui;

public interface ComposeCallback extends FunctionMarker {
   Object invoke(String text, Boolean checked, StyleSpec spec, Object leading, Object trailing, UiComposer composer, Integer changed);
}
