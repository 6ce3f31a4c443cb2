package app.ui;

import androidx.navigation.NamedNavArgumentKt;

import kotlin.jvm.functions.Function1;

/**
 * Static members that R8 merged into one class: Compose's Updater (see ComposeUpdaters) and
 * navigation's navArgument.
 */
public final class LocalProvider extends ComposeUpdaters {
    private LocalProvider() {
    }

    public static kw2 navArgument(String name, Function1 builder) {
        return new kw2(NamedNavArgumentKt.navArgument(name, builder));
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
}
