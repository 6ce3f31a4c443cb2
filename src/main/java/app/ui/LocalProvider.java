package app.ui;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import kotlin.jvm.functions.Function1;

/**
 * Static members that R8 merged into one class: Compose's Updater (see ComposeUpdaters) and
 * navigation's navArgument.
 */
public final class LocalProvider extends ComposeUpdaters {
    private LocalProvider() {
    }

    public static NamedNavArgument navArgument(String name, Function1 builder) {
        return NamedNavArgumentKt.navArgument(name, builder);
    }

    public static void z(kotlin.jvm.functions.Function2 setter, androidx.compose.runtime.Composer composer, Object value) {
        set(setter, composer, value);
    }

    public static void v(kotlin.jvm.functions.Function2 hook, androidx.compose.runtime.Composer composer) {
        apply(hook, composer);
    }

    /** Updater.set under another name: the setter applied to the node when inserting or when the value changed. */
    public static void update(kotlin.jvm.functions.Function2 setter, androidx.compose.runtime.Composer composer, Object value) {
        set(setter, composer, value);
    }

    /** Updater.init: runs the hook once, when the node is created. */
    public static void init(kotlin.jvm.functions.Function2 hook, androidx.compose.runtime.Composer composer) {
        apply(hook, composer);
    }

    /** Updater.set under the name ContentSlot's chip calls it by. */
    public static void provide(kotlin.jvm.functions.Function2 setter, androidx.compose.runtime.Composer composer, Object value) {
        set(setter, composer, value);
    }

    /** The step after the key-hash setter (see ComposeNodes.Hook). */
    public static void provideDefault(kotlin.jvm.functions.Function2 hook, androidx.compose.runtime.Composer composer) {
        apply(hook, composer);
    }
}
