package app.ui;

/** A one-argument function (kotlin's Function1) of the app's own lambda classes, under another of their names. */
public interface ValueFunction extends ClickAction {
}
