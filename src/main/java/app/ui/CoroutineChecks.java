package app.ui;

/** The precondition failures the compiled callers report through (kotlin's error / check). */
public final class CoroutineChecks {
    private CoroutineChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
