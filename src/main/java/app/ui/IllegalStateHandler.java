package app.ui;

/** Precondition failures as R8 outlined them: fail throws IllegalStateException with the message. */
public class IllegalStateHandler {
    IllegalStateHandler() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
