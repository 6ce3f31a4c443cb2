package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Compose's effects as the compiled callers call them: the holder of a composition's coroutine
 * scope that rememberCoroutineScope remembers, and LaunchedEffect with one key.
 */
public final class Closeables {
    private Closeables() {
    }

    public static ScopeHolder rememberScope(Composer composer) {
        return new ScopeHolder(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
    }

    public static void runEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
