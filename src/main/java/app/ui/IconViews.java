package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3's Icon (see IconComposable) under the name some sources call it by. */
public final class IconViews {
    private IconViews() {
    }

    public static void icon(ImageVector image, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        IconComposable.show(image, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
