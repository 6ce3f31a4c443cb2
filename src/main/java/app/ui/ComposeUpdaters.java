package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compose's Updater (the update block of an emitted node) as R8 outlined it: set(setter, composer,
 * value) applies the setter to the current node when inserting or when the value changed; apply
 * and update apply one of ComposeNodes' hooks to the current node. ThemeProvider, NodeUpdates,
 * ComposeSupport and LocalProvider are this class under the sources' other names.
 */
public class ComposeUpdaters {
    ComposeUpdaters() {
    }

    public static void set(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static void apply(Function2 hook, Composer composer) {
        composer.apply(Unit.INSTANCE, hook);
    }

    public static void update(Function2 hook, Composer composer) {
        composer.apply(Unit.INSTANCE, hook);
    }
}
