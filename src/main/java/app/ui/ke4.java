package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/** Compose's LaunchedEffect (the block, then the composer, then the key) under the minified name the consultation list uses. */
public final class ke4 {
    private ke4() {
    }

    public static void h(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
