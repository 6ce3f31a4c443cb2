/*
 * Three positions a sheet can be in: hidden, fully expanded or partially expanded.
 */
package app.ui;

public enum SheetState {
    Hidden,
    Expanded,
    PartiallyExpanded
}
