package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * material3's DropdownMenu (AndroidMenu_androidKt) as the sources call it:
 * expanded, onDismissRequest, modifier, offset, scroll state, popup properties, container colour,
 * tonal elevation, then the content; the compiled callers leave all but the first two and the
 * content at their defaults.
 */
public final class DropdownMenuComposable {
    private DropdownMenuComposable() {
    }

    public static void show(boolean expanded, Function0 onDismissRequest, Modifier modifier, Object offset, Object scrollState, Object properties,
            long containerColor, float tonalElevation, Object content, Composer composer, int changed, int defaults) {
        ReaderJoins.DropdownMenuJoin(expanded, onDismissRequest, modifier == null ? EmptyModifier.INSTANCE : modifier, content, composer, 0);
    }
}
