package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Compose's Updater (see ComposeUpdaters) under the minified name the consultation list calls it
 * by: z sets a node property, v runs a hook.
 */
public final class g42 {
    private g42() {
    }

    public static void z(Function2 setter, Composer composer, Object value) {
        ComposeUpdaters.set(setter, composer, value);
    }

    public static void v(Function2 hook, Composer composer) {
        ComposeUpdaters.apply(hook, composer);
    }
}
