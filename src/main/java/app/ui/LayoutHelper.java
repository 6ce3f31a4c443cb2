package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Compose's materializeModifier (ComposedModifierKt), which resolves a modifier's composed parts
 * before it is set on a node. ModifierUtils, ModifierMaterializer, ModifierOps and
 * ComposedModifiers are this class under the sources' other names.
 */
public class LayoutHelper {
    LayoutHelper() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** The modifier, telling [callback] where its node was placed (onGloballyPositioned: the layout coordinates). */
    public static Modifier withCallback(Modifier modifier, ClickAction callback) {
        return androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (kotlin.jvm.functions.Function1) callback);
    }
}
