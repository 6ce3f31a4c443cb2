package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3's Icon (see IconComposable) under the minified name the consultation list calls it by. */
public final class kv1 {
    private kv1() {
    }

    public static void a(ImageVector image, String contentDescription, Modifier modifier, long tint, Composer composer, int changed,
            int defaults) {
        IconComposable.show(image, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
