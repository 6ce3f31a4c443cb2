package app.ui;

/**
 * A no-argument block under the minified name the sources cast the app's click callbacks to
 * (BookingScreenLambda's dialog callbacks); b is its invoke.
 */
public interface sm1 extends ButtonContent {
    default Object b() {
        return invoke();
    }
}
