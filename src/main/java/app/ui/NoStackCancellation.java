/*
 * Cancellation exception that records an empty stack trace in place of a captured one.
 */
package app.ui;

import java.util.concurrent.CancellationException;

public final class NoStackCancellation extends CancellationException {
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
