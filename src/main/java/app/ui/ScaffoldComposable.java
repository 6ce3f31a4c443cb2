package app.ui;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * material3's Scaffold as the consultation list calls it. The list's Scaffold gives a modifier, a
 * top bar, a container colour and the content; the other slots stay at their defaults.
 */
public final class ScaffoldComposable {
    private ScaffoldComposable() {
    }

    public static void show(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost, Function2 floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, WindowInsets contentWindowInsets, Function3 content,
            Composer composer, int changed, int defaults) {
        ChatScreensJoins.ScaffoldJoin(modifier == null ? EmptyModifier.INSTANCE : modifier, topBar, containerColor, content, composer, 0);
    }
}
