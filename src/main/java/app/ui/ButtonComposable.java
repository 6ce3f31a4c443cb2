package app.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * material3's Button (onClick, modifier, enabled, shape, colors, elevation, border, content
 * padding, interaction source, content) in the form R8 left in the consultation list's call;
 * default mask bit 1 modifier, bit 2 enabled. The list gives the click and the content only.
 */
public final class ButtonComposable {
    private ButtonComposable() {
    }

    public static void button(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation, BorderStroke border,
            PaddingValues contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        ChatScreensJoins.ButtonJoin(onClick, (defaults & 2) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier,
                (defaults & 4) != 0 || enabled, content, composer, 0);
    }
}
