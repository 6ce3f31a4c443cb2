package app.ui;

/**
 * A no-argument function (kotlin's Function0) of the app's own lambda classes that write its body
 * as run; invoke hands on to it (ButtonContent).
 */
public interface JobCompletionListener extends ButtonContent {
}
