package app.ui;

/**
 * Kotlin's Function1 under another name the sources give it: a one-argument lambda, implemented by
 * the app's own lambda classes; the same function type as ClickAction, which some callers cast the
 * same objects to (seminar_details' transcript action).
 */
public interface Condition extends ClickAction {
}
