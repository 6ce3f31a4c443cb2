package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * material3's Icon for an ImageVector (image, content description, modifier, tint; default mask
 * bit 2 modifier, bit 3 tint), as the compiled callers call it.
 */
public final class IconComposable {
    private IconComposable() {
    }

    public static void show(ImageVector image, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        ComposeJoins.IconJoin(image, contentDescription,
                (defaults & 4) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier,
                (defaults & 8) != 0 ? 0L : tint, composer, 0);
    }

    public static void Icon(ImageVector image, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int defaults) {
        show(image, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
