package app.ui;

import java.io.Closeable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function1;

/** R8-merged helpers: closing with a pending failure (Kotlin's use {}), and Compose's DisposableEffect. */
public final class ScopeUtils {
    private ScopeUtils() {
    }

    /** Closes the stream after a failure; a failure of close is added to it as suppressed. */
    public static void closeWithCause(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            ExceptionsKt.addSuppressed(cause, closeFailure);
        }
    }

    /** DisposableEffect(key) { effect }. */
    public static void runDisposable(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }
}
