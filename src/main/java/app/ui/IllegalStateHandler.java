package app.ui;

/**
 * Precondition failures as R8 outlined them: fail throws IllegalStateException with the message;
 * handle is a when's missing branch (NoWhenBranchMatchedException).
 */
public class IllegalStateHandler {
    IllegalStateHandler() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void handle() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
