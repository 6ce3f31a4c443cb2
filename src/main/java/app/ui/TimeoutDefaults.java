/*
 * Shared TimeoutSpec constants tagged 4 and 5, plus a factory that returns a new DefaultTimeout of
 * 5000 on each call.
 */
package app.ui;

public final class TimeoutDefaults {
    public static final TimeoutSpec PRIMARY_SPEC = new TimeoutSpec((byte) 4);
    public static final TimeoutSpec SECONDARY_SPEC = new TimeoutSpec((byte) 5);

    public static DefaultTimeout createDefaultTimeout() {
        return new DefaultTimeout(5000L);
    }
}
