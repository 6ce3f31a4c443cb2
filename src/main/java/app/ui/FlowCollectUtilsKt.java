package app.ui;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * material3's buttons under the facade name R8 merged them into: observe is Button (onClick,
 * modifier, enabled, shape, colours, elevation, border, content padding, content; the callers leave
 * the last five to their defaults).
 */
public final class FlowCollectUtilsKt {
    private FlowCollectUtilsKt() {
    }

    public static void observe(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation,
            Object border, Object contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        ApplyFormJoins.ActionButton.render(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer,
                changed, defaults);
    }
}
