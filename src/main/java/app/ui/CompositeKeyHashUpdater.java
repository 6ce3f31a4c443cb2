package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** R8's outline of a node's composite-key-hash step: set the hash, then run the hook. */
public final class CompositeKeyHashUpdater {
    private CompositeKeyHashUpdater() {
    }

    public static void update(int keyHash, Composer composer, Function2 setKeyHash, Composer hookComposer, Function2 hook) {
        ComposeUpdaters.set(setKeyHash, composer, keyHash);
        ComposeUpdaters.apply(hook, hookComposer);
    }
}
