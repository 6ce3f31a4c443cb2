package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Coil's AsyncImage (model, content description, modifier, placeholder, error; cropped to its
 * bounds) under the minified name the consultation list calls it by.
 */
public final class b42 {
    private b42() {
    }

    public static void a(Object model, String contentDescription, Modifier modifier, Painter placeholder, Painter error, Composer composer,
            int changed, int defaults) {
        ChatScreensJoins.AsyncImageJoin(model, contentDescription, modifier, placeholder, error, composer, 0);
    }
}
